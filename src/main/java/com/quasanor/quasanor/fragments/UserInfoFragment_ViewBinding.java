/*
 * Connects UserInfoFragment to its layout using ButterKnife helpers. It assigns seven view fields
 * and wires two debounced clicks: the profile image calls selectFromGallery, and the save button
 * calls updateUserInfo. unbind nulls the fields and removes both listeners, and it throws if
 * called a second time.
 */
package com.quasanor.quasanor.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the binding as already cleared.
   */
  private UserInfoFragment target;

  private View imageUserInfoView;

  private View saveButtonView;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_user_info, "field 'toolbar'", Toolbar.class);
    View view;
    // One required lookup serves both the userImage field and its click handler. castView then
    // checks that the found view is an ImageView.
    view = Utils.findRequiredView(source, R.id.image_user_info, "field 'userImage' and method 'selectFromGallery'");
    target.userImage = Utils.castView(view, R.id.image_user_info, "field 'userImage'", ImageView.class);
    imageUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view, matching selectFromGallery's View parameter.
        target.selectFromGallery(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.name_user_info, "field 'userName'", TextInputLayout.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.email_user_info, "field 'userEmail'", TextInputLayout.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.mobile_user_info, "field 'userMobile'", TextInputLayout.class);
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.current_password_user_info, "field 'userPassword'", TextInputLayout.class);
    target.userCountryCode = Utils.findRequiredViewAsType(source, R.id.country_code_user_info, "field 'userCountryCode'", CountryCodePicker.class);
    // Only the click is bound here; the button itself is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.user_info_save_button, "method 'updateUserInfo'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserInfo();
      }
    });
  }

  /**
   * Clears the fragment's fields first, then detaches both listeners. A click can no longer reach
   * a fragment whose views are gone.
   */
  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userImage = null;
    target.userName = null;
    target.userEmail = null;
    target.userMobile = null;
    target.userPassword = null;
    target.userCountryCode = null;

    imageUserInfoView.setOnClickListener(null);
    imageUserInfoView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
