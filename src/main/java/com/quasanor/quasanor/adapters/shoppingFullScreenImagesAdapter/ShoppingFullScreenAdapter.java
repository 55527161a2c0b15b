/*
 * Feeds a RecyclerView with one image card per Picture in the supplied list. Each picture is
 * loaded with Glide from a fixed base address joined to the picture's image path.
 */
package com.quasanor.quasanor.adapters.shoppingFullScreenImagesAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.Shopping.Picture;
import com.bumptech.glide.Glide;

import java.util.List;

public class ShoppingFullScreenAdapter extends RecyclerView.Adapter<ShoppingFullScreenViewHolder> {

    Context context;
    /**
     * The caller's list is stored, not copied, so changes to it show once the adapter is notified;
     * getItemCount reads its size directly.
     */
    List<Picture> pictureList;

    public ShoppingFullScreenAdapter(List<Picture> pictures, Context context) {
        this.pictureList = pictures;
        this.context = context;
    }

    @Override
    public ShoppingFullScreenViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.free_dog_related_images_card_item, null);
        return new ShoppingFullScreenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShoppingFullScreenViewHolder relatedImagesViewHolder, int i) {
        // Glide is tied to the context given at construction, not the parent view's context used
        // for inflation.
        Glide.with(context)
                .load("https://assets.example/"+pictureList.get(i).getImage())
                .into(relatedImagesViewHolder.shoppingImages);
    }

    @Override
    public int getItemCount() {
        return pictureList.size();
    }
}
