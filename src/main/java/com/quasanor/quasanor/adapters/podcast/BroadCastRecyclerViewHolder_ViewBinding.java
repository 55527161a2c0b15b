/*
 * Attaches a BroadCastRecyclerViewHolder to the views in its card. The constructor fills all
 * eleven view fields by id and installs debouncing click listeners on the picture section, the
 * play button and the pause button. unbind reverses this by nulling the fields and removing the
 * three listeners, and it throws IllegalStateException if called again after target was cleared.
 */
package com.quasanor.quasanor.adapters.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class BroadCastRecyclerViewHolder_ViewBinding implements Unbinder {
  private BroadCastRecyclerViewHolder target;

  /**
   * The three click-target views are kept apart from the holder's fields because unbind nulls
   * those fields first and still needs these views to detach their listeners.
   */
  private View pictureLayoutView;

  private View playButtonView;

  private View pauseButtonView;

  @UiThread
  public BroadCastRecyclerViewHolder_ViewBinding(final BroadCastRecyclerViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.podcastLayout = Utils.findRequiredViewAsType(source, R.id.podcast_layout, "field 'podcastLayout'", LinearLayout.class);
    // A view that is both a field and a click target is found once, then castView checks its type
    // for the field; the message names both uses, so a missing-id error mentions each.
    view = Utils.findRequiredView(source, R.id.picture_layout, "field 'pictureLayout' and method 'onPodCastImageClickedItem'");
    target.pictureLayout = Utils.castView(view, R.id.picture_layout, "field 'pictureLayout'", LinearLayout.class);
    pictureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPodCastImageClickedItem();
      }
    });
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voice_layout, "field 'voiceLayout'", RelativeLayout.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", LinearLayout.class);
    target.podcastPicture = Utils.findRequiredViewAsType(source, R.id.podcast_picture, "field 'podcastPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.podcast_play_button, "field 'playButton' and method 'onPodCastPlatButtonClickedItem'");
    target.playButton = Utils.castView(view, R.id.podcast_play_button, "field 'playButton'", ImageView.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The play handler receives p0, the clicked view, which the holder forwards to its
        // listener; the picture handler takes no argument.
        target.onPodCastPlatButtonClickedItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.podcast_pause_button, "field 'pauseButton' and method 'onPodCastPauseAudioListener'");
    target.pauseButton = Utils.castView(view, R.id.podcast_pause_button, "field 'pauseButton'", ImageView.class);
    pauseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPodCastPauseAudioListener(p0);
      }
    });
    target.audioProgress = Utils.findRequiredViewAsType(source, R.id.audio_progress, "field 'audioProgress'", ProgressBar.class);
    target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_chat_seek_bar, "field 'audioSeekBar'", SeekBar.class);
    target.textChat = Utils.findRequiredViewAsType(source, R.id.text_chat, "field 'textChat'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp_text, "field 'timestamp'", TextView.class);
  }

  @Override
  public void unbind() {
    BroadCastRecyclerViewHolder target = this.target;
    // target doubles as the bound flag and is non-null only between construction and the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.podcastLayout = null;
    target.pictureLayout = null;
    target.voiceLayout = null;
    target.textLayout = null;
    target.podcastPicture = null;
    target.playButton = null;
    target.pauseButton = null;
    target.audioProgress = null;
    target.audioSeekBar = null;
    target.textChat = null;
    target.timestamp = null;

    // Removing the listeners stops a tap on a still-attached view from calling into the holder
    // after its fields were nulled.
    pictureLayoutView.setOnClickListener(null);
    pictureLayoutView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    pauseButtonView.setOnClickListener(null);
    pauseButtonView = null;
  }
}
