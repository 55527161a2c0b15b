/*
 * Wires a registered-dog row holder to its views. The constructor looks up and type-checks each
 * view by id, and sends checkbox state changes to the holder's handler. unbind nulls every field
 * and removes the checkbox listener once, and throws if it is called again.
 */
package com.quasanor.quasanor.adapters.OnlineContest.RegisteredDogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class RegisteredDogsRecyclerViewHolder_ViewBinding implements Unbinder {
  private RegisteredDogsRecyclerViewHolder target;

  private View checkBoxView;

  @UiThread
  public RegisteredDogsRecyclerViewHolder_ViewBinding(final RegisteredDogsRecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.alreadyParticipated = Utils.findRequiredViewAsType(source, R.id.already_participated_text_view, "field 'alreadyParticipated'", TextView.class);
    target.dogImage = Utils.findRequiredViewAsType(source, R.id.registered_dog_image, "field 'dogImage'", ImageView.class);
    target.dogBreed = Utils.findRequiredViewAsType(source, R.id.registered_dog_breed, "field 'dogBreed'", TextView.class);
    target.dogName = Utils.findRequiredViewAsType(source, R.id.registered_dog_name, "field 'dogName'", TextView.class);
    target.dogDob = Utils.findRequiredViewAsType(source, R.id.registered_dog_dob, "field 'dogDob'", TextView.class);
    target.dogGender = Utils.findRequiredViewAsType(source, R.id.registered_dog_gender, "field 'dogGender'", TextView.class);
    View view;
    // The description names both the field and the handler method so a missing-view error shows
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.registered_dog_check_box, "field 'checkBox' and method 'onCheckBoxClickListener'");
    target.checkBox = Utils.castView(view, R.id.registered_dog_check_box, "field 'checkBox'", CheckBox.class);
    // Kept so unbind can detach the checked-change listener from the same view.
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Both arguments are ignored. The holder reads the box's state itself when it reports the
        // change.
        target.onCheckBoxClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredDogsRecyclerViewHolder target = this.target;
    // The target is cleared right after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.alreadyParticipated = null;
    target.dogImage = null;
    target.dogBreed = null;
    target.dogName = null;
    target.dogDob = null;
    target.dogGender = null;
    target.checkBox = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    // The listener is removed before the reference is dropped so the checkbox no longer holds the
    // holder through the anonymous listener.
    checkBoxView = null;
  }
}
