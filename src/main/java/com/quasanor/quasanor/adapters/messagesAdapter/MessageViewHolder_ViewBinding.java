/*
 * Connects MessageViewHolder's fields and handlers to the views of one inflated card, and undoes
 * that in unbind. The constructor looks up each id in source, failing if a view is missing or has
 * the wrong type, and stores the view in the holder. It also attaches debounced click listeners
 * and long-click listeners that call back into the holder. Views that get listeners are kept in
 * private fields so unbind can detach them. unbind may run only once: it clears the target first
 * and throws if called again.
 */
package com.quasanor.quasanor.adapters.messagesAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public class MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MessageViewHolder target;

  /**
   * Views that carry listeners, kept only so unbind can remove those listeners.
   */
  private View messageCardViewRef;
  private View pictureChatViewRef;
  private View audioChatViewRef;
  private View audioChatSeekBarRef;
  private View messageViewRef;

  public MessageViewHolder_ViewBinding(final MessageViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error. castView likewise fails if the view is not a CardView.
    view = Utils.findRequiredView(source, R.id.message_card_view, "field 'messageCardView'");
    target.messageCardView = Utils.castView(view, R.id.message_card_view, "field 'messageCardView'", CardView.class);
    messageCardViewRef = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not fire the card callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsgCardItemCLick();
      }
    });
    // Returns the holder's result, which is always true, so the long press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onMsgSelectItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_chat, "field 'pictureChatImage' and method 'pictureClicked'");
    target.pictureChatImage = Utils.castView(view, R.id.picture_chat, "field 'pictureChatImage'", RoundedImageView.class);
    pictureChatViewRef = view;
    // Runs the picture handler first and then the general card handler, so both listeners see
    // every tap on the image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pictureClicked(v);
        target.onMsgCardItemCLick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onMsgSelectItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_chat, "field 'audioChatImage' and method 'audioButtonClicked'");
    target.audioChatImage = Utils.castView(view, R.id.audio_chat, "field 'audioChatImage'", ImageView.class);
    audioChatViewRef = view;
    // The audio flag is toggled and reported before the card click callback runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.audioButtonClicked(v);
        target.onMsgCardItemCLick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onMsgSelectItem();
      }
    });
    // Views without listeners are only looked up and cast, and no reference to them is kept for
    // unbind.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.audioProgress = Utils.findRequiredViewAsType(source, R.id.audio_progress, "field 'audioProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.audio_chat_seek_bar, "field 'audioChatSeekBar'");
    target.audioChatSeekBar = Utils.castView(view, R.id.audio_chat_seek_bar, "field 'audioChatSeekBar'", SeekBar.class);
    audioChatSeekBarRef = view;
    // The seek bar gets a click listener but no long-click listener, matching the id lists on the
    // holder's annotations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsgCardItemCLick();
      }
    });
    target.chatText = Utils.findRequiredViewAsType(source, R.id.text_chat, "field 'chatText'", TextView.class);
    target.timestampText = Utils.findRequiredViewAsType(source, R.id.timestamp_text, "field 'timestampText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_chat_view, "field 'messageView'");
    target.messageView = Utils.castView(view, R.id.my_chat_view, "field 'messageView'", LinearLayout.class);
    messageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsgCardItemCLick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onMsgSelectItem();
      }
    });
  }

  @Override
  public void unbind() {
    MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as cleared, even if a later step in
    // unbind throws.
    this.target = null;

    // Nulling the holder's fields drops its references into the view tree.
    target.messageCardView = null;
    target.pictureChatImage = null;
    target.audioChatImage = null;
    target.timeText = null;
    target.audioProgress = null;
    target.audioChatSeekBar = null;
    target.chatText = null;
    target.timestampText = null;
    target.messageView = null;

    // Removing each listener stops views that outlive the binding from calling back into the
    // holder.
    messageCardViewRef.setOnClickListener(null);
    messageCardViewRef.setOnLongClickListener(null);
    messageCardViewRef = null;
    pictureChatViewRef.setOnClickListener(null);
    pictureChatViewRef.setOnLongClickListener(null);
    pictureChatViewRef = null;
    audioChatViewRef.setOnClickListener(null);
    audioChatViewRef.setOnLongClickListener(null);
    audioChatViewRef = null;
    audioChatSeekBarRef.setOnClickListener(null);
    audioChatSeekBarRef = null;
    messageViewRef.setOnClickListener(null);
    messageViewRef.setOnLongClickListener(null);
    messageViewRef = null;
  }
}
