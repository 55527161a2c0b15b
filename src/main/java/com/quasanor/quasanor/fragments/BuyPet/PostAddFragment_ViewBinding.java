/*
 * Binds PostAddFragment's annotated fields to views in its inflated layout and attaches click
 * listeners that forward to postUserAdd, uploadImage and openDatePicker. The constructor looks up
 * each view as a required view of the expected type and keeps the three clicked views so unbind
 * can detach them. unbind clears the target's view fields and these listeners; a second call
 * throws IllegalStateException.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.material.textfield.TextInputLayout;

public class PostAddFragment_ViewBinding implements Unbinder {
  private PostAddFragment target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View view7f0904dc;

  private View view7f0904e6;

  private View view7f0904df;

  @UiThread
  public PostAddFragment_ViewBinding(final PostAddFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail here when an id is missing or has another view type, rather than later
    // in the fragment.
    target.piRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_add_dog_images_recycler_view, "field 'piRecyclerView'", RecyclerView.class);
    // One lookup serves both the postAddImageButton field and the postUserAdd click, so tapping
    // the bottom panel submits the form.
    view = Utils.findRequiredView(source, R.id.post_add_bottom_panel, "field 'postAddImageButton' and method 'postUserAdd'");
    target.postAddImageButton = Utils.castView(view, R.id.post_add_bottom_panel, "field 'postAddImageButton'", LinearLayout.class);
    view7f0904dc = view;
    // A debouncing listener drops rapid repeat clicks, which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postUserAdd();
      }
    });
    target.postAddTitle = Utils.findRequiredViewAsType(source, R.id.post_add_title, "field 'postAddTitle'", TextInputLayout.class);
    target.postAddDob = Utils.findRequiredViewAsType(source, R.id.post_add_dob_edit_text, "field 'postAddDob'", TextInputLayout.class);
    target.postAddAddress = Utils.findRequiredViewAsType(source, R.id.post_add_address, "field 'postAddAddress'", TextInputLayout.class);
    target.postAddContact = Utils.findRequiredViewAsType(source, R.id.post_add_contact, "field 'postAddContact'", TextInputLayout.class);
    target.dobButton = Utils.findRequiredViewAsType(source, R.id.post_add_dob_button, "field 'dobButton'", Button.class);
    target.imageError = Utils.findRequiredViewAsType(source, R.id.post_add_image_button_error_message, "field 'imageError'", TextView.class);
    target.postAddDescriptionSpinner = Utils.findRequiredViewAsType(source, R.id.post_add_description_spinner, "field 'postAddDescriptionSpinner'", Spinner.class);
    target.postAddBreedSpinner = Utils.findRequiredViewAsType(source, R.id.dog_breed_spinner, "field 'postAddBreedSpinner'", Spinner.class);
    // Bound only for its click; no fragment field holds this view.
    view = Utils.findRequiredView(source, R.id.post_add_image_button, "method 'uploadImage'");
    view7f0904e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImage();
      }
    });
    // Tapping post_add_dob opens the date picker; the postAddDob field itself is bound to
    // post_add_dob_edit_text.
    view = Utils.findRequiredView(source, R.id.post_add_dob, "method 'openDatePicker'");
    view7f0904df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDatePicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAddFragment target = this.target;
    // target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.piRecyclerView = null;
    target.postAddImageButton = null;
    target.postAddTitle = null;
    target.postAddDob = null;
    target.postAddAddress = null;
    target.postAddContact = null;
    target.dobButton = null;
    target.imageError = null;
    target.postAddDescriptionSpinner = null;
    target.postAddBreedSpinner = null;

    // Listeners are removed so these views no longer call into the fragment.
    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
    view7f0904e6.setOnClickListener(null);
    view7f0904e6 = null;
    view7f0904df.setOnClickListener(null);
    view7f0904df = null;
  }
}
