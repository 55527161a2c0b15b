/*
 * Holds the title, image and justified description views of one sub-news card. ButterKnife fills
 * them from the item view in the constructor, so they are ready before the adapter binds any data.
 */
package com.quasanor.quasanor.adapters.subNews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;
import com.codesgood.views.JustifiedTextView;

public class SubNewsRecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are not private because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.sub_news_title)
    TextView subNewsTitle;
    @BindView(R.id.sub_news_image)
    ImageView subNewsImage;
    @BindView(R.id.sub_news_description)
    JustifiedTextView subNewsDescription;
    public SubNewsRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
