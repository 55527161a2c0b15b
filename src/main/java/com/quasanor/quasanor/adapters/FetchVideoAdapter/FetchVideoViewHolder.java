/*
 * Holds the views of one video card and forwards a tap on the card to an OnVideoCardClickListener,
 * passing the item's adapter position. The adapter sets the listener at creation, and
 * ButterKnife.bind sets up the fields and the click wiring.
 */
package com.quasanor.quasanor.adapters.FetchVideoAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class FetchVideoViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.image_live_video_card)
  ImageView liveVideoImage;
  @BindView(R.id.title_live_video_card)
  TextView liveVideoTitle;
  @BindView(R.id.duration_live_card_item)
  TextView liveVideoDuration;
  @BindView(R.id.view_count_live_video_card)
  TextView liveVideoViewsCount;
  OnVideoCardClickListener onVideoCardClickListener;

  public FetchVideoViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @OnClick(R.id.live_video_card_view)
  public void onVideoCardItemClick(View view){
    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item has left the adapter,
    // and the value is passed on unchecked.
    onVideoCardClickListener.onVideoClicked(getAdapterPosition());
  }

  public interface OnVideoCardClickListener{
    void onVideoClicked(int position);
  }

  public void setOnVideoClickListener(OnVideoCardClickListener onVideoCardClickListener){
    this.onVideoCardClickListener = onVideoCardClickListener;
  }
}
