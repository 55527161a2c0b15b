/*
 * Feeds a RecyclerView with news cards and interleaved banner ads. getItemViewType decides the
 * kind of each position from its index alone, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills news cards with a title, a formatted time and an image loaded through
 * Glide. The click listener set through setOnNewsCardClickListener is handed to each news holder
 * only when that holder is created, so it has to be set before the list first lays out.
 */
package com.quasanor.quasanor.adapters.newsAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.news.Datum;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = "NewsRecyclerViewAdapter";

    /**
     * Item i of this list is read as a news Datum whenever i is not an ad slot.
     */
    private List<Object> newsList;
    private Context context;

    private static final int NEWS_ITEM_VIEW_TYPE = 0;
    private static final int AD_VIEW_TYPE = 1;

    private int[] color = new int[9];
    private Random random = new Random();

    NewsViewHolder.OnNewsCardClickListener onNewsCardClickListener;

    /**
     * One shared options object; its placeholder is reassigned on every bind, before the Glide
     * load that uses it.
     */
    private RequestOptions requestOptions = new RequestOptions();

    public NewsRecyclerViewAdapter(List<Object> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType){
            case NEWS_ITEM_VIEW_TYPE:
            // Unknown view types fall through to the news layout.
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_card_item, parent, false);
                NewsViewHolder newsViewHolder = new NewsViewHolder(view);
                newsViewHolder.setOnNewsCardClickListener(onNewsCardClickListener);
                return newsViewHolder;

            case AD_VIEW_TYPE:
                View rowAdView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.card_native_ads_news, parent, false);
                return new NewsAdViewHolder(rowAdView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType  = getItemViewType(position);

        // random.nextInt(8) gives 0 to 7; Utils.setColorBackground receives the color array and
        // that number, and its result picks which entry of color becomes the image placeholder.
        requestOptions.placeholder(color[Utils.setColorBackground(color, random.nextInt(8))]);

        switch (viewType) {
            case NEWS_ITEM_VIEW_TYPE:
            default:
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                Datum news = (Datum) newsList.get(position);

                newsViewHolder.newsTitle.setText(news.getTitle());
                newsViewHolder.newsTime.setText(Utils.formatTime(news.getCreatedAt()));
                Glide.with(context).load("https://assets.shop.example/" + news.getImage())
                        .apply(requestOptions).into(newsViewHolder.newsImage);
                break;

            case AD_VIEW_TYPE:
                // the ad view loads its ad when the holder is created
                break;
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every sixth position is an ad: positions 5, 11 and 17 give AD_VIEW_TYPE, while positions
        // 0 to 4 and 6 to 10 give news.
        return (position % 6 == 5 ) ? AD_VIEW_TYPE : NEWS_ITEM_VIEW_TYPE;
    }

    public void setOnNewsCardClickListener(NewsViewHolder.OnNewsCardClickListener onNewsCardClickListener){
        this.onNewsCardClickListener = onNewsCardClickListener;
    }
}
