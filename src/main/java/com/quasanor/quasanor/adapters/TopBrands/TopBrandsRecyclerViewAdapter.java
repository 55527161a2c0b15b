/*
 * Shows brand cards from a list, inflating whichever layout resource the caller passes, so the
 * card's shape is the caller's choice. Each card gets the brand name and an image that Glide loads
 * from a media host with the brand's image path appended. A click callback stored on the adapter
 * goes to each holder both when it is created and when it is bound.
 */
package com.quasanor.quasanor.adapters.TopBrands;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.entities.Slider.Datum;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Brand cards in the caller's layout. A limit above 0 shows at most that many brands, 0 shows all.
 */
public class TopBrandsRecyclerViewAdapter extends RecyclerView.Adapter<TopBrandsRecyclerViewHolder> {
    private List<Datum> brandsList;
    private Context context;
    private int layout;
    private int limit;
    private TopBrandsRecyclerViewHolder.OnBrandsClickedListener onBrandsClickedListener;

    public TopBrandsRecyclerViewAdapter(List<Datum> brandsList, Context context, int layout, int limit) {
        this.brandsList = brandsList;
        this.context = context;
        this.layout = layout;
        this.limit = limit;
    }

    @NonNull
    @Override
    public TopBrandsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        TopBrandsRecyclerViewHolder holder = new TopBrandsRecyclerViewHolder(view);
        // Setting the listener at creation and again at bind means a holder carries the latest
        // listener even if setOnBrandsClickedListener is called after holders exist.
        holder.setOnBrandsClickedListener(onBrandsClickedListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopBrandsRecyclerViewHolder holder, int position) {
        holder.setOnBrandsClickedListener(onBrandsClickedListener);
        holder.brandName.setText(brandsList.get(position).getName());
        Glide.with(context).load("https://media.example/" + brandsList.get(position).getImage()).into(holder.brandImage);
    }

    @Override
    public int getItemCount() {
        // A negative limit also shows every brand. With 10 brands, a limit of 4 gives 4 items and
        // a limit of 20 gives 10.
        return limit > 0 ? Math.min(limit, brandsList.size()) : brandsList.size();
    }

    public void setOnBrandsClickedListener(TopBrandsRecyclerViewHolder.OnBrandsClickedListener onBrandsClickedListener) {
        this.onBrandsClickedListener = onBrandsClickedListener;
    }
}
