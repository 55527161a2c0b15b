/*
 * Feeds a RecyclerView from a mixed list, showing an ad card at every eighth position (indices 7,
 * 15, 23 and so on) and a video card everywhere else. getItemViewType picks the type from the
 * index alone, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only
 * video cards with a Picasso thumbnail and the title. The click listener reaches a video holder
 * only when that holder is created, so setOnVideoImageClickListener must be called before the list
 * is first laid out.
 */
package com.quasanor.quasanor.adapters.youtubeAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.FetchVideoAdapter.NativeExpressAdViewHolder;
import com.quasanor.quasanor.entities.youtube.Item;
import com.squareup.picasso.Picasso;

import java.util.List;

public class YouTubeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "YouTubeAdapter";
    private List<Object> viewItems;
    private Context context;
    /**
     * Package-private so it can be set from this package; each new video holder takes whatever
     * value it has at that moment, including null.
     */
    YouTubeViewHolder.OnVideoImageClickListener onVideoImageClickListener;

    private static final int YOUTUBE_VIDEO_ITEM_VIEW_TYPE = 0;
    private static final int AD_VIEW_TYPE = 1;

    public YouTubeAdapter(List<Object> viewItems, Context context) {
        this.viewItems = viewItems;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case AD_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_native_ads_youtube, parent, false);
                holder = new NativeExpressAdViewHolder(view);
                break;
            case YOUTUBE_VIDEO_ITEM_VIEW_TYPE:
            default:
                // View holder for normal items.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_youtube1, parent, false);
                YouTubeViewHolder youtubeHolder = new YouTubeViewHolder(view);
                // The listener is copied into the holder at creation, so later calls to
                // setOnVideoImageClickListener do not reach holders that already exist.
                youtubeHolder.setOnVideoImageClickListener(onVideoImageClickListener);
                holder = youtubeHolder;
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case AD_VIEW_TYPE:
                // ads need no binding
                break;
            case YOUTUBE_VIDEO_ITEM_VIEW_TYPE:
            default:
                // binding for video item
                YouTubeViewHolder youTubeViewHolder = (YouTubeViewHolder) holder;
                // The element at a non-ad position is cast to Item; the element at an ad position
                // is never read.
                Item youTubeItem = (Item) viewItems.get(position);
                // 480x270 is a 16:9 frame, and centerCrop fills it without stretching, cutting off
                // whatever overflows.
                Picasso.with(context).load(youTubeItem.getVideoImageLink()).resize(480, 270).centerCrop().into(youTubeViewHolder.youTubeImage);
                youTubeViewHolder.youTubeTitle.setText(youTubeItem.getSnippet().getTitle());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the ad slots, so the list needs an entry of some kind at each ad
        // index for the positions to line up.
        return viewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 7 gives 7 % 8 == 7, so it is an ad; position 8 gives 0, so it is a
        // video, and position 15 is the next ad.
        return (position % 8 == 7) ? AD_VIEW_TYPE : YOUTUBE_VIDEO_ITEM_VIEW_TYPE;

    }

    public void setOnVideoImageClickListener(YouTubeViewHolder.OnVideoImageClickListener onVideoImageClickListener) {
        this.onVideoImageClickListener = onVideoImageClickListener;
    }
}
