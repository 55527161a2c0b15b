/*
 * Holds one news card's title, image and time views, bound by ButterKnife, and turns a tap on the
 * card layout into a call to OnNewsCardClickListener with the holder's current adapter position.
 */
package com.quasanor.quasanor.adapters.newsAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class NewsViewHolder  extends RecyclerView.ViewHolder {

    @BindView(R.id.news_title)
    TextView newsTitle;

    @BindView(R.id.news_image)
    ImageView newsImage;

    @BindView(R.id.news_time)
    TextView newsTime;

    OnNewsCardClickListener onNewsCardClickListener;

    public interface OnNewsCardClickListener{
        void onNewsItemClicked(int newsPosition);
    }

    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.news_layout)
    public void onNewsItemClickListener(View layout){
        // The listener is read at click time, so it must be set before the card can be tapped;
        // getAdapterPosition gives -1 when the holder has no current adapter position.
        onNewsCardClickListener.onNewsItemClicked(getAdapterPosition());
    }

    public void setOnNewsCardClickListener(OnNewsCardClickListener onNewsCardClickListener) {
        this.onNewsCardClickListener = onNewsCardClickListener;
    }

}
