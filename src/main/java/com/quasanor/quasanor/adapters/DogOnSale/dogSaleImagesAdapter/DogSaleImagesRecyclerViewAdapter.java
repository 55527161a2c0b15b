/*
 * Feeds a RecyclerView with the picked photos: each row inflates the photo card layout, and Glide
 * loads the image from the local file at that index of imagePaths. The removal callback set on the
 * adapter is handed to every holder as it is bound. The adapter keeps a reference to the caller's
 * list rather than a copy, so later changes to that list appear only once the adapter is notified
 * of them.
 */
package com.quasanor.quasanor.adapters.DogOnSale.dogSaleImagesAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * The photos picked for a dog-sale post, as local file paths.
 */
public class DogSaleImagesRecyclerViewAdapter extends RecyclerView.Adapter<DogSaleImagesRecyclerViewHolder> {
    private List<String> imagePaths;
    private Context context;
    private DogSaleImagesRecyclerViewHolder.OnCrossImageClickInterface onCrossImageClickInterface;

    public DogSaleImagesRecyclerViewAdapter(List<String> imagePaths, Context context) {
        this.imagePaths = imagePaths;
        this.context = context;
    }

    @NonNull
    @Override
    public DogSaleImagesRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dog_sale_images_card_item, parent, false);
        return new DogSaleImagesRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DogSaleImagesRecyclerViewHolder holder, int position) {
        // The callback is passed on at bind time rather than at creation, so a listener assigned
        // after holders exist still reaches them on their next bind.
        holder.setOnCrossImageClickInterface(onCrossImageClickInterface);
        Glide.with(context).load(new File(imagePaths.get(position))).into(holder.dogImage);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public void setOnCrossImageClickInterface(DogSaleImagesRecyclerViewHolder.OnCrossImageClickInterface onCrossImageClickInterface) {
        this.onCrossImageClickInterface = onCrossImageClickInterface;
    }
}
