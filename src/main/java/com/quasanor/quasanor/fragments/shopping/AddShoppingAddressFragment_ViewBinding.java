/*
 * Binds an AddShoppingAddressFragment to its layout. The constructor finds each form view by id,
 * checks its type and stores it in the fragment's matching field. It routes clicks on the save
 * button to saveAddress through a debouncing listener. unbind nulls every field it set, detaches
 * the save listener, and throws if called a second time.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddShoppingAddressFragment_ViewBinding implements Unbinder {
  private AddShoppingAddressFragment target;

  /**
   * The save button gets no field on the fragment, so the view is held here only for unbind.
   */
  private View addressSaveButtonView;

  public AddShoppingAddressFragment_ViewBinding(final AddShoppingAddressFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws, naming the field
    // in the message.
    target.userName = Utils.findRequiredViewAsType(source, R.id.add_address_name, "field 'userName'", TextInputLayout.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.add_address_address, "field 'userAddress'", EditText.class);
    target.userLandmark = Utils.findRequiredViewAsType(source, R.id.add_address_landmark, "field 'userLandmark'", TextInputLayout.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.add_address_mobile, "field 'userMobile'", TextInputLayout.class);
    target.userAltMobile = Utils.findRequiredViewAsType(source, R.id.add_address_alt_mobile, "field 'userAltMobile'", TextInputLayout.class);
    target.userPinCode = Utils.findRequiredViewAsType(source, R.id.add_address_pin_code, "field 'userPinCode'", TextInputLayout.class);
    target.userCity = Utils.findRequiredViewAsType(source, R.id.add_address_city, "field 'userCity'", TextInputLayout.class);
    target.userState = Utils.findRequiredViewAsType(source, R.id.add_address_state, "field 'userState'", Spinner.class);
    target.addressRadioGrp = Utils.findRequiredViewAsType(source, R.id.address_radio_group, "field 'addressRadioGrp'", RadioGroup.class);
    target.homeRadioButton = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'homeRadioButton'", RadioButton.class);
    target.officeRadioButton = Utils.findRequiredViewAsType(source, R.id.office_address, "field 'officeRadioButton'", RadioButton.class);
    target.addressCheckBox = Utils.findRequiredViewAsType(source, R.id.address_default_checkbox, "field 'addressCheckBox'", CheckBox.class);
    // The save button is found as a plain View because only its click is bound.
    view = Utils.findRequiredView(source, R.id.address_save_button, "method 'saveAddress'");
    addressSaveButtonView = view;
    // Debouncing drops rapid repeat clicks, which keeps one tap from enqueuing two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
  }

  @Override
  public void unbind() {
    AddShoppingAddressFragment target = this.target;
    // The target is read into a local and cleared first, so a second unbind fails here rather than
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userAddress = null;
    target.userLandmark = null;
    target.userMobile = null;
    target.userAltMobile = null;
    target.userPinCode = null;
    target.userCity = null;
    target.userState = null;
    target.addressRadioGrp = null;
    target.homeRadioButton = null;
    target.officeRadioButton = null;
    target.addressCheckBox = null;

    // The listener is removed so the button no longer holds the anonymous class and, through it,
    // the fragment.
    addressSaveButtonView.setOnClickListener(null);
    addressSaveButtonView = null;
  }
}
