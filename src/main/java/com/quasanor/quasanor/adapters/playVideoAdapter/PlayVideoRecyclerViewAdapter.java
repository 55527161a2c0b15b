/*
 * Feeds a RecyclerView with one header row for the current video, followed by one card per entry
 * of videoList. getItemViewType and onCreateViewHolder split on position 0. The header inflates
 * card_video_information into a VideoInformationViewHolder, and every other row inflates
 * videos_view_type_card_item into a PlayVideoViewHolder. onBindViewHolder repeats the same
 * position-0 test, so the two must stay in step or its casts fail. Click listeners are stored on
 * the adapter and copied into each holder when it is created, so they must be set before the list
 * creates its rows.
 */
package com.quasanor.quasanor.adapters.playVideoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.fetchVideos.Datum;
import com.bumptech.glide.Glide;

import java.util.List;

public class PlayVideoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PlayVideoRecycler";

    /**
     * The header type is 0 and the video card type is 1; onCreateViewHolder treats any type other
     * than 0 as a video card.
     */
    private static final int VIDEO_INFORMATION_VIEW_TYPE = 0;
    private static final int VIDEO_VIEW_TYPE = 1;

    /**
     * Supplies the header's title and its view, like and dislike counts; it is read only when
     * position 0 is bound.
     */
    Datum videoInformation;
    List<Datum> videoList;
    /**
     * Shown in the header as given through %s, so 1200 displays as 1200.
     */
    int subscriberCount;
    Context context;

    /**
     * Handed to each PlayVideoViewHolder in onCreateViewHolder; replacing it later does not reach
     * holders already created.
     */
    PlayVideoViewHolder.OnVideoViewTypeCardClickListener onVideoViewTypeCardClickListener;
    VideoInformationViewHolder.OnShareIconClickListener onShareIconClickListener;

    public PlayVideoRecyclerViewAdapter(Datum videoInformation, List<Datum> videoList, int subscriberCount, Context context) {
        this.videoInformation = videoInformation;
        this.videoList = videoList;
        this.subscriberCount = subscriberCount;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIDEO_INFORMATION_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_video_information, parent, false);
            VideoInformationViewHolder videoInformationViewHolder = new VideoInformationViewHolder(view);
            videoInformationViewHolder.setOnShareIconClickListner(onShareIconClickListener);
            return videoInformationViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_view_type_card_item, parent, false);
            PlayVideoViewHolder playVideoViewHolder = new PlayVideoViewHolder(view);
            playVideoViewHolder.setOnVideoViewTypeCardClickListener(onVideoViewTypeCardClickListener);
            return playVideoViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {  // set Video values
            // Position 0 always gets a VideoInformationViewHolder from getItemViewType, which is
            // what makes this cast hold.
            VideoInformationViewHolder videoInformationViewHolder = (VideoInformationViewHolder) holder;
            videoInformationViewHolder.videotitle.setText(videoInformation.getTitle());
            // If a getter returns null, %s prints the word null rather than throwing.
            videoInformationViewHolder.videoViewCount.setText(String.format("%s", videoInformation.getViewCount()));
            videoInformationViewHolder.videoLikes.setText(String.format("%s", videoInformation.getLikeCount()));
            videoInformationViewHolder.videoDislikes.setText(String.format("%s", videoInformation.getDislikeCount()));
            videoInformationViewHolder.videoSubscriberCount.setText(String.format("%s", subscriberCount));
        } else { // set values of recent videos card
            position = position - 1; // row p shows videoList.get(p - 1), after the header
            //getting image
            String image = videoList.get(position).getThumbnailDefault();
            if (videoList.get(position).getThumbnailMaxres() != null) {
                image = videoList.get(position).getThumbnailMaxres();
            } else if (videoList.get(position).getThumbnailStandard() != null) {
                image = videoList.get(position).getThumbnailStandard();
            } else if (videoList.get(position).getThumbnailMedium() != null) {
                image = videoList.get(position).getThumbnailMedium();
            } else if (videoList.get(position).getThumbnailHigh() != null) {
                image = videoList.get(position).getThumbnailHigh();
            } else if (videoList.get(position).getThumbnailMedium() != null) {
                image = videoList.get(position).getThumbnailMedium();
            }
            PlayVideoViewHolder liveVideoViewHolder = (PlayVideoViewHolder) holder;
            Glide.with(context).load(image).into(liveVideoViewHolder.recentLiveVideoImage);

            liveVideoViewHolder.recentLiveVideoTitle.setText(videoList.get(position).getTitle());
            // Duration and view count are shown in their plain string form, with no unit or digit
            // grouping added.
            liveVideoViewHolder.recentLiveVideoDuration.setText(String.format("%s", videoList.get(position).getDuration()));
            liveVideoViewHolder.recentLiveVideoViewsCount.setText(String.format("%s", videoList.get(position).getViewCount()));
        }
    }

    /**
     * The count is one more than the videoList size. Position 0 is the header, and each later
     * position p shows videoList.get(p - 1), so a list of 5 gives a header plus 5 video cards.
     */
    @Override
    public int getItemCount() {
        return videoList.size() + 1;
    }

    public void setOnVideoViewTypeCardClickListener(PlayVideoViewHolder.OnVideoViewTypeCardClickListener onVideoViewTypeCardClickListener) {
        this.onVideoViewTypeCardClickListener = onVideoViewTypeCardClickListener;
    }

    /**
     * Same rule as the card listener: only header holders created after this call receive it, and
     * the header's tap calls it unconditionally.
     */
    public void setOnShareIconClickListener(VideoInformationViewHolder.OnShareIconClickListener onShareIconClickListener) {
        this.onShareIconClickListener = onShareIconClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIDEO_INFORMATION_VIEW_TYPE;
        } else {
            return VIDEO_VIEW_TYPE;
        }
    }
}
