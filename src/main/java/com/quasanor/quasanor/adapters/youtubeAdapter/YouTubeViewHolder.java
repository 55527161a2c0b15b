/*
 * Holds the views of one video card, filled in by ButterKnife when the holder is constructed, and
 * passes taps on the card to an OnVideoImageClickListener along with the holder's current adapter
 * position.
 */
package com.quasanor.quasanor.adapters.youtubeAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class YouTubeViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.image_youtube_card)
    ImageView youTubeImage;

    @BindView(R.id.title_youtube_card)
    TextView youTubeTitle;

    @BindView(R.id.duration_youtube_card)
    TextView youTubeDuration;

    @BindView(R.id.view_count_youtube_card)
    TextView youTubeViewsCount;
    private OnVideoImageClickListener onVideoImageClickListener;

    public YouTubeViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.youtube_card_view)
    public void playVideo(View view){
        // Uses the listener the adapter handed over at creation; getAdapterPosition reports where
        // the item sits at the time of the tap, not where it was bound.
        onVideoImageClickListener.onVideoImageClick(getAdapterPosition(), view);
    }

    public void setOnVideoImageClickListener(OnVideoImageClickListener onVideoImageClickListener) {
        this.onVideoImageClickListener = onVideoImageClickListener;
    }

    /**
     * Receives the tapped card's list position and the clicked view, which lets the receiver look
     * up the matching Item.
     */
    public interface OnVideoImageClickListener {
        void onVideoImageClick(int position, View view);
    }
}
