/*
 * Shows a dog's set of images in a RecyclerView. Each item is inflated from
 * free_dog_related_images_card_item and given the adapter's current click listener. Glide then
 * fills it by loading the image path appended to a fixed base address. Clicks report the position
 * through the holder's listener interface. The listener is copied when each holder is created, so
 * it should be set before the list is shown.
 */
package com.quasanor.quasanor.adapters.freeDogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.freeDogs.FreeDogImage;
import com.bumptech.glide.Glide;

import java.util.List;

public class FreeDogImagesRecyclerViewAdapter extends RecyclerView.Adapter<FreeDogImagesRecyclerViewHolder>{

    List<FreeDogImage> freeDogImageList;
    Context context;
    FreeDogImagesRecyclerViewHolder.OnFreeDogRelatedImagesClickListener onFreeDogRelatedImagesClickListener;
    public FreeDogImagesRecyclerViewAdapter(List<FreeDogImage> freeDogImageList, Context context) {
        this.freeDogImageList = freeDogImageList;
        this.context = context;
    }

    @NonNull
    @Override
    public FreeDogImagesRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params from the XML are not applied, and
        // RecyclerView supplies its default ones when the view is attached.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_dog_related_images_card_item,null);
        FreeDogImagesRecyclerViewHolder freeDogImagesRecyclerViewHolder = new FreeDogImagesRecyclerViewHolder(view);
        freeDogImagesRecyclerViewHolder.setOnFreeDogRelatedImagesClickListener(onFreeDogRelatedImagesClickListener);
        return freeDogImagesRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FreeDogImagesRecyclerViewHolder holder, int position) {
        // The stored image value is only a path. It is appended directly after the prefix's
        // trailing slash, with no other separator. Glide.with(context) ties the request to that
        // context's lifecycle.
        Glide.with(context).load("https://media-bucket.example/"+freeDogImageList.get(position).getImage()).into(holder.freeDogImage);
    }

    @Override
    public int getItemCount() {
        return freeDogImageList.size();
    }
    public void setOnFreeDogRelatedImagesClickListener(FreeDogImagesRecyclerViewHolder.OnFreeDogRelatedImagesClickListener onFreeDogRelatedImagesClickListener) {
        this.onFreeDogRelatedImagesClickListener = onFreeDogRelatedImagesClickListener;
    }
}
