package com.quasanor.quasanor.adapters.playVideoAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

/**
 * Holder for one recent-video card. Its views are bound by ButterKnife in the constructor.
 */
public class PlayVideoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_view_type_card)
    ImageView recentLiveVideoImage;
    @BindView(R.id.title_view_type_card)
    TextView recentLiveVideoTitle;
    @BindView(R.id.duration_view_type_card)
    TextView recentLiveVideoDuration;
    @BindView(R.id.views_count_view_type_card)
    TextView recentLiveVideoViewsCount;

    public PlayVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Reports the card's index into videoList, one less than getAdapterPosition(), which counts
     * the header as 0. It is negative while updates are pending. A listener must be set before
     * the card is clicked.
     */
    @OnClick(R.id.card_video_view_type)
    public void onVideoViewTypeItemClicked() {
        onVideoViewTypeCardClickListener.onVideoViewTypeClicked(getAdapterPosition() - 1);
    }

    OnVideoViewTypeCardClickListener onVideoViewTypeCardClickListener;

    public void setOnVideoViewTypeCardClickListener(OnVideoViewTypeCardClickListener onVideoViewTypeCardClickListener) {
        this.onVideoViewTypeCardClickListener = onVideoViewTypeCardClickListener;
    }

    public interface OnVideoViewTypeCardClickListener {
        void onVideoViewTypeClicked(int position);
    }
}
