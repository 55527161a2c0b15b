/*
 * Connects a PlayVideoViewHolder to the views inside its card layout and routes taps on the card
 * to onVideoViewTypeItemClicked. The constructor looks up each required view by id, assigns it to
 * the holder's fields and installs a debouncing click listener. unbind reverses this by nulling
 * those fields and removing the listener, and it may run only once.
 */
package com.quasanor.quasanor.adapters.playVideoAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class PlayVideoViewHolder_ViewBinding implements Unbinder {
  private PlayVideoViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same card view.
   */
  private View view2131296602;

  @UiThread
  public PlayVideoViewHolder_ViewBinding(final PlayVideoViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.recentLiveVideoImage = Utils.findRequiredViewAsType(source, R.id.image_view_type_card, "field 'recentLiveVideoImage'", ImageView.class);
    target.recentLiveVideoTitle = Utils.findRequiredViewAsType(source, R.id.title_view_type_card, "field 'recentLiveVideoTitle'", TextView.class);
    target.recentLiveVideoDuration = Utils.findRequiredViewAsType(source, R.id.duration_view_type_card, "field 'recentLiveVideoDuration'", TextView.class);
    target.recentLiveVideoViewsCount = Utils.findRequiredViewAsType(source, R.id.views_count_view_type_card, "field 'recentLiveVideoViewsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_video_view_type, "method 'onVideoViewTypeItemClicked'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoViewTypeItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlayVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentLiveVideoImage = null;
    target.recentLiveVideoTitle = null;
    target.recentLiveVideoDuration = null;
    target.recentLiveVideoViewsCount = null;

    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
