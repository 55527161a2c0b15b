/*
 * Wires a FetchVideoViewHolder to its layout. The constructor looks up the four card views by id
 * into the holder's fields and routes clicks on the card view to onVideoCardItemClick, and unbind
 * undoes both. ButterKnife.bind in the holder constructor creates this binding.
 */
package com.quasanor.quasanor.adapters.FetchVideoAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class FetchVideoViewHolder_ViewBinding implements Unbinder {
  private FetchVideoViewHolder target;

  private View liveVideoCardView;

  public FetchVideoViewHolder_ViewBinding(final FetchVideoViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, and the
    // quoted text names the field in the message.
    target.liveVideoImage = Utils.findRequiredViewAsType(source, R.id.image_live_video_card, "field 'liveVideoImage'", ImageView.class);
    target.liveVideoTitle = Utils.findRequiredViewAsType(source, R.id.title_live_video_card, "field 'liveVideoTitle'", TextView.class);
    target.liveVideoDuration = Utils.findRequiredViewAsType(source, R.id.duration_live_card_item, "field 'liveVideoDuration'", TextView.class);
    target.liveVideoViewsCount = Utils.findRequiredViewAsType(source, R.id.view_count_live_video_card, "field 'liveVideoViewsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_video_card_view, "method 'onVideoCardItemClick'");
    // Kept so unbind can clear the click listener after the holder reference is dropped.
    liveVideoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVideoCardItemClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FetchVideoViewHolder target = this.target;
    // A second unbind call lands here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveVideoImage = null;
    target.liveVideoTitle = null;
    target.liveVideoDuration = null;
    target.liveVideoViewsCount = null;

    liveVideoCardView.setOnClickListener(null);
    liveVideoCardView = null;
  }
}
