/*
 * Wires a VideoInformationViewHolder to the header layout. The constructor fills its five text
 * view fields by id and makes taps on the share area call onShareIconClicked through a debouncing
 * listener. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.quasanor.quasanor.adapters.playVideoAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class VideoInformationViewHolder_ViewBinding implements Unbinder {
  private VideoInformationViewHolder target;

  /**
   * Holds the share view so unbind can remove its click listener.
   */
  private View view2131297726;

  @UiThread
  public VideoInformationViewHolder_ViewBinding(final VideoInformationViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.videotitle = Utils.findRequiredViewAsType(source, R.id.title_card_video_info, "field 'videotitle'", TextView.class);
    target.videoViewCount = Utils.findRequiredViewAsType(source, R.id.seen_card_video_info, "field 'videoViewCount'", TextView.class);
    target.videoLikes = Utils.findRequiredViewAsType(source, R.id.like_card_video_info_text, "field 'videoLikes'", TextView.class);
    target.videoDislikes = Utils.findRequiredViewAsType(source, R.id.dislike_card_video_info_text, "field 'videoDislikes'", TextView.class);
    target.videoSubscriberCount = Utils.findRequiredViewAsType(source, R.id.subscriber_count_card_video_info, "field 'videoSubscriberCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_layout_card_video_info, "method 'onShareIconClicked'");
    view2131297726 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // run its re-enable step, so a rapid double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareIconClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoInformationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videotitle = null;
    target.videoViewCount = null;
    target.videoLikes = null;
    target.videoDislikes = null;
    target.videoSubscriberCount = null;

    view2131297726.setOnClickListener(null);
    view2131297726 = null;
  }
}
