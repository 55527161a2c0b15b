/*
 * Connects ChatFragment's message list, loading card, voice button, progress bar and two picture
 * buttons to views in its layout by id. Clicks on the take-picture and choose-picture buttons go
 * to takePicture and selectFromGallery with the clicked view. unbind() nulls every bound field,
 * removes both listeners and throws if called again.
 */
package com.quasanor.quasanor.fragments.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quasanor.quasanor.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Kept so unbind() can remove the listeners set on these two buttons.
   */
  private View viewButtonTakePicture;
  private View viewButtonChoosePicture;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the layout or the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", CardView.class);
    target.voiceButton = Utils.findRequiredViewAsType(source, R.id.button_voice_message, "field 'voiceButton'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.chat_progress_bar, "field 'progressBar'", ProgressBar.class);
    // One view serves as both a field and a click target, so it is looked up once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.button_take_picture, "field 'takePicture' and method 'takePicture'");
    target.takePicture = Utils.castView(view, R.id.button_take_picture, "field 'takePicture'", Button.class);
    viewButtonTakePicture = view;
    // Debouncing drops a second click that arrives too quickly after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_choose_picture, "field 'choosePicture' and method 'selectFromGallery'");
    target.choosePicture = Utils.castView(view, R.id.button_choose_picture, "field 'choosePicture'", Button.class);
    viewButtonChoosePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFromGallery(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.voiceButton = null;
    target.progressBar = null;
    target.takePicture = null;
    target.choosePicture = null;

    // Removing the listeners drops the references to the fragment that the buttons held.
    viewButtonTakePicture.setOnClickListener(null);
    viewButtonTakePicture = null;
    viewButtonChoosePicture.setOnClickListener(null);
    viewButtonChoosePicture = null;
  }
}
