/*
 * Adapts a mixed list of video entries and ad slots to a RecyclerView, choosing each row's view
 * type by its position alone. Video rows get a FetchVideoViewHolder wired to the adapter's click
 * listener and are filled with a thumbnail, title, duration and view count. Ad rows get a
 * NativeExpressAdViewHolder and need no binding. Call setOnVideoClickListener before the list
 * first lays out, because the listener is handed to holders only when they are created.
 */
package com.quasanor.quasanor.adapters.FetchVideoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.fetchVideos.Datum;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FetchVideoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String TAG = "FetchVideoRecyclerView";
  private static final int YOUTUBE_VIDEO_ITEM_VIEW_TYPE = 0;
  private static final int AD_VIEW_TYPE = 1;

  /**
   * Ad slots take up entries here too, since positions map straight to indices; every non-ad index
   * must hold a Datum or the cast in onBindViewHolder throws.
   */
  List<Object> viewItems;
  Context context;
  FetchVideoViewHolder.OnVideoCardClickListener onVideoCardClickListener;


  public FetchVideoRecyclerViewAdapter(List<Object> viewItems, Context context) {
    this.viewItems = viewItems;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType != AD_VIEW_TYPE) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_card_item, parent, false);
      FetchVideoViewHolder fetchVideoViewHolder = new FetchVideoViewHolder(v);
      // The listener is copied at creation, so holders made before setOnVideoClickListener keep
      // the earlier value.
      fetchVideoViewHolder.setOnVideoClickListener(onVideoCardClickListener);
      return fetchVideoViewHolder;
    }
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_native_ads_youtube,parent,false);
    return new NativeExpressAdViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (getItemViewType(position)){
      case YOUTUBE_VIDEO_ITEM_VIEW_TYPE:
        FetchVideoViewHolder fetchVideoViewHolder = (FetchVideoViewHolder) holder;
        Datum videos = (Datum) viewItems.get(position);
        String url = videos.getThumbnailDefault();
        // Picks the first non-null of maxres, standard, medium and high, falling back to default;
        // for example, a null maxres and a set standard gives the standard URL.
        if(videos.getThumbnailMaxres() != null){
          url = videos.getThumbnailMaxres();
        } else if(videos.getThumbnailStandard() != null){
          url = videos.getThumbnailStandard();
        } else if(videos.getThumbnailMedium() != null){
          url = videos.getThumbnailMedium();
        } else if(videos.getThumbnailHigh() != null){
          url = videos.getThumbnailHigh();
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.bs_films_default);
        Glide.with(context).load(url).apply(requestOptions).into(fetchVideoViewHolder.liveVideoImage);
        fetchVideoViewHolder.liveVideoTitle.setText(videos.getTitle());
        fetchVideoViewHolder.liveVideoDuration.setText(String.format("%s",videos.getDuration()));
        fetchVideoViewHolder.liveVideoViewsCount.setText(String.format("%s",videos.getViewCount()));
        break;
      case AD_VIEW_TYPE:
        break;
    }
  }

  @Override
  public int getItemCount() {
    return viewItems.size();
  }

  // Every eighth position shows an ad.
  @Override
  public int getItemViewType(int position) {
    // For example, positions 7 and 15 are ads, while 0 through 6 and 8 are videos.
    return (position % 8 == 7) ? AD_VIEW_TYPE : YOUTUBE_VIDEO_ITEM_VIEW_TYPE;
  }

  public void setOnVideoClickListener(FetchVideoViewHolder.OnVideoCardClickListener onVideoClickListener){
    this.onVideoCardClickListener = onVideoClickListener;
  }
}
