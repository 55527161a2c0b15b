/*
 * Shows shopping categories as cards, each with an image loaded through Glide and the category
 * name. The caller chooses the item layout resource, so the same adapter can serve different card
 * designs. The click listener set on the adapter is handed to each new holder. One RequestOptions
 * instance is reused across binds, and its placeholder is set again on every bind.
 */
package com.quasanor.quasanor.adapters.categoriesAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.entities.Shopping.categories.Datum;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

public class CategoriesRecyclerViewAdapter extends RecyclerView.Adapter<CategoriesViewHolder> {
    Context context;
    List<Datum> categoryList;
    CategoriesViewHolder.onCardClickListener onCardClickListener;
    Random random;
    RequestOptions requestOptions;
    Integer layout;
    int[] color = new int[9];
    public CategoriesRecyclerViewAdapter(List<Datum> freebieList, Context context, Integer layout){
        random = new Random();
        requestOptions = new RequestOptions();
        this.categoryList = freebieList;
        this.context = context;
        this.layout = layout;
    }

    @NonNull
    @Override
    public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View categoryCardView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        CategoriesViewHolder holder = new CategoriesViewHolder(categoryCardView);
        // The listener is copied into the holder only at creation, so it must be set on the
        // adapter before the RecyclerView creates holders.
        holder.setOnCardClickListener(onCardClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesViewHolder holder, int position) {

        // Random placeholder colour while the image loads
        requestOptions.placeholder(color[Utils.setColorBackground(color, random.nextInt(8))]);
        // Glide.with(context) ties the request to that context's lifecycle; the item's image value
        // is appended to a fixed base address.
        Glide.with(context).load("https://pet-media.example/"+
                categoryList.get(position).getImage()).apply(requestOptions).into(holder.imageViewCategoryCard);
        holder.productNameCategoryCard.setText(categoryList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }
    public void setOnCardClickListener(CategoriesViewHolder.onCardClickListener listener){
        onCardClickListener = listener;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Releases the Context reference when the adapter is detached from its RecyclerView.
        if(context!=null) context = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
