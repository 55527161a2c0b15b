/*
 * Holds the header row's text views, bound by ButterKnife, and forwards taps on the share area to
 * a listener set by the adapter.
 */
package com.quasanor.quasanor.adapters.playVideoAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class VideoInformationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title_card_video_info)
    TextView videotitle;
    @BindView(R.id.seen_card_video_info)
    TextView videoViewCount;
    @BindView(R.id.like_card_video_info_text)
    TextView videoLikes;
    @BindView(R.id.dislike_card_video_info_text)
    TextView videoDislikes;
    @BindView(R.id.subscriber_count_card_video_info)
    TextView videoSubscriberCount;

    public VideoInformationViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.share_layout_card_video_info)
    public void onShareIconClicked() {
        // Passes getAdapterPosition(), which is 0 for the header because the adapter always places
        // it first. The listener is called without a null check, so it must be set before any tap.
        onShareIconClickListener.onShareIconClicked(getAdapterPosition());
    }

    OnShareIconClickListener onShareIconClickListener;

    public void setOnShareIconClickListner(OnShareIconClickListener onShareIconClickListener) {
        this.onShareIconClickListener = onShareIconClickListener;
    }

    public interface OnShareIconClickListener {
        void onShareIconClicked(int position);
    }
}
