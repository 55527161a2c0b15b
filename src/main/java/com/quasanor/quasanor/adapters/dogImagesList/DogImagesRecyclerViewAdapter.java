/*
 * Shows a list of extra pet images, loading each BuyPetImage's image path with Glide into a
 * holder's single ImageView. Taps on an image go, with the item position, to the listener set on
 * the adapter. That listener is copied into each holder when it is created.
 */
package com.quasanor.quasanor.adapters.dogImagesList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.BuyPet.BuyPetImage;
import com.bumptech.glide.Glide;

import java.util.List;

public class DogImagesRecyclerViewAdapter extends RecyclerView.Adapter<DogImagesRecyclerViewHolder> {
    Context context;
    List<BuyPetImage> buyPetImageList;
    DogImagesRecyclerViewHolder.OnDogExtraImageClickListener onDogExtraImageClickListener;
    public  DogImagesRecyclerViewAdapter(List<BuyPetImage> buyPetImageList, Context context){
        this.buyPetImageList = buyPetImageList;
        this.context = context;
    }

    @NonNull
    @Override
    public DogImagesRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card is inflated with no parent, so the inflater does not apply the root layout
        // parameters from the XML; RecyclerView attaches the view itself.
        View dogImagesCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_dog_related_images_card_item,  null);
        DogImagesRecyclerViewHolder holder = new DogImagesRecyclerViewHolder(dogImagesCardView);
        holder.setOnDogExtraImageClickListener(onDogExtraImageClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DogImagesRecyclerViewHolder holder, int position) {
        // The item's image value is appended to a fixed base address and loaded under the
        // lifecycle of the adapter's context.
        Glide.with(context).load("https://pet-media.example/"+
                buyPetImageList.get(position).getImage()).into(holder.freeDogImage);
    }

    @Override
    public int getItemCount() {
        return buyPetImageList.size();
    }
    public void setOnDogExtraImageClickListener(DogImagesRecyclerViewHolder.OnDogExtraImageClickListener listener){
        onDogExtraImageClickListener = listener;
    }
}
