/*
 * Shows sub-news entries in a RecyclerView. Each row is inflated from the sub-news card layout
 * into a holder whose views ButterKnife binds. Binding then fills the row from the item at that
 * position: its subtitle, its description turned from HTML into plain text, and an optional image
 * that Glide loads from the media host. The adapter keeps the caller's list reference, so later
 * edits to that list are what it reads.
 */
package com.quasanor.quasanor.adapters.subNews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.news.SubNewsItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SubNewsRecyclerViewAdapter extends RecyclerView.Adapter<SubNewsRecyclerViewHolder> {

    List<SubNewsItem> subNewsList;
    Context context;


    public SubNewsRecyclerViewAdapter(List<SubNewsItem> subNewsList, Context context) {
        this.subNewsList = subNewsList;
        this.context = context;
    }

    @NonNull
    @Override
    public SubNewsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while passing
        // the parent still applies the layout's own size parameters.
        View subNewsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_news_card_item, parent, false);
        SubNewsRecyclerViewHolder subNewsRecyclerViewHolder = new SubNewsRecyclerViewHolder(subNewsView);
        return subNewsRecyclerViewHolder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull SubNewsRecyclerViewHolder holder, int position) {


        RequestOptions placeholderOptions = new RequestOptions();
        placeholderOptions.placeholder(R.drawable.default_category_image);

        holder.subNewsTitle.setText(subNewsList.get(position).getSubtitle());
        // Html.fromHtml drops markup and turns entities into characters. trim then removes
        // surrounding whitespace, such as the newlines a closing paragraph tag leaves.
        String htmlFormattedString = Html.fromHtml(subNewsList.get(position).getDescription()).toString().trim();
        holder.subNewsDescription.setText(htmlFormattedString);
        // Visibility is set in both branches because holders are recycled: a row without an image
        // must hide a view that an earlier item may have shown. The placeholder shows while Glide
        // loads.
        if (subNewsList.get(position).getImage()!= null) {
            holder.subNewsImage.setVisibility(View.VISIBLE);
            Glide.with(context).load("https://media.example/" + subNewsList.get(position).getImage()).apply(placeholderOptions).into(holder.subNewsImage);
        }
        else{
            holder.subNewsImage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return subNewsList.size();
    }
}
