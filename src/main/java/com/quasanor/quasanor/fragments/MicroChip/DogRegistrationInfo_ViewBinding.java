/*
 * Binds DogRegistrationInfo's two text views by id and forwards clicks on its register button to
 * opens. The button is kept so unbind can remove that listener. unbind nulls the fields and throws
 * if the binding was already cleared.
 */
package com.quasanor.quasanor.fragments.MicroChip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class DogRegistrationInfo_ViewBinding implements Unbinder {
  private DogRegistrationInfo target;

  private View registerSingleDogButton;

  public DogRegistrationInfo_ViewBinding(final DogRegistrationInfo target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.benefits_of_microchip, "field 'textView'", TextView.class);
    target.microChipNoteTextView = Utils.findRequiredViewAsType(source, R.id.microchip_note, "field 'microChipNoteTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_single_dog_button, "method 'opens'");
    registerSingleDogButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.opens();
      }
    });
  }

  @Override
  public void unbind() {
    DogRegistrationInfo target = this.target;
    // The first call clears target, so a repeat call fails here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.microChipNoteTextView = null;

    // The listener captures target, so removing it stops the button from keeping the fragment
    // alive or calling opens after unbind.
    registerSingleDogButton.setOnClickListener(null);
    registerSingleDogButton = null;
  }
}
