/*
 * Fills a YouTubeViewHolder's annotated fields by looking up each view id in the card view, and
 * routes clicks on the card to playVideo. unbind reverses both steps, and it can run only once per
 * binding.
 */
package com.quasanor.quasanor.adapters.youtubeAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class YouTubeViewHolder_ViewBinding implements Unbinder {
  private YouTubeViewHolder target;

  private View youtubeCardView;

  @UiThread
  public YouTubeViewHolder_ViewBinding(final YouTubeViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type; the quoted text names the field in that error.
    target.youTubeImage = Utils.findRequiredViewAsType(source, R.id.image_youtube_card, "field 'youTubeImage'", ImageView.class);
    target.youTubeTitle = Utils.findRequiredViewAsType(source, R.id.title_youtube_card, "field 'youTubeTitle'", TextView.class);
    target.youTubeDuration = Utils.findRequiredViewAsType(source, R.id.duration_youtube_card, "field 'youTubeDuration'", TextView.class);
    target.youTubeViewsCount = Utils.findRequiredViewAsType(source, R.id.view_count_youtube_card, "field 'youTubeViewsCount'", TextView.class);
    // The view is kept in a field so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.youtube_card_view, "method 'playVideo'");
    youtubeCardView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // starts playVideo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playVideo(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouTubeViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubeImage = null;
    target.youTubeTitle = null;
    target.youTubeDuration = null;
    target.youTubeViewsCount = null;

    // Removing the listener drops the view's reference to this binding and so to the holder.
    youtubeCardView.setOnClickListener(null);
    youtubeCardView = null;
  }
}
