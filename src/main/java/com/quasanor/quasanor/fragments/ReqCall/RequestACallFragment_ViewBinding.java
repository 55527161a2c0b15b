/*
 * Connects RequestACallFragment's form fields to views in its layout by id and routes clicks on
 * the submit view to saveRequestACallData. unbind() clears every field it set, removes the click
 * listener and may run only once.
 */
package com.quasanor.quasanor.fragments.ReqCall;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.quasanor.quasanor.R;

/**
 * Holds the fragment only between construction and unbind(); null afterwards marks the binding as
 * cleared.
 */
public class RequestACallFragment_ViewBinding implements Unbinder {
  private RequestACallFragment target;

  /**
   * Kept so unbind() can remove the listener from the submit view.
   */
  private View viewReqACallSubmit;

  public RequestACallFragment_ViewBinding(final RequestACallFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the layout or the view is not of the stated type; the
    // quoted text names the field in that error.
    target.reqCallMobile = Utils.findRequiredViewAsType(source, R.id.req_a_call_mobile, "field 'reqCallMobile'", TextInputLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.req_a_call_name, "field 'userName'", TextInputLayout.class);
    target.userCity = Utils.findRequiredViewAsType(source, R.id.req_a_call_city, "field 'userCity'", TextInputLayout.class);
    target.userPhoneNumber = Utils.findRequiredViewAsType(source, R.id.req_a_call_phone_number, "field 'userPhoneNumber'", TextInputLayout.class);
    target.userLandmark = Utils.findRequiredViewAsType(source, R.id.req_a_call_landmark, "field 'userLandmark'", TextInputLayout.class);
    target.userAltMobile = Utils.findRequiredViewAsType(source, R.id.req_a_call_alt_number, "field 'userAltMobile'", TextInputLayout.class);
    // The address is bound as a plain TextView, while the other text inputs are TextInputLayout
    // wrappers.
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.req_a_call_address, "field 'userAddress'", TextView.class);
    target.userPinCode = Utils.findRequiredViewAsType(source, R.id.req_a_call_pin_code, "field 'userPinCode'", TextInputLayout.class);
    target.userState = Utils.findRequiredViewAsType(source, R.id.req_a_call_state_spinner, "field 'userState'", Spinner.class);
    // The two address-type radio buttons are bound as separate fields.
    target.homeAddressRadioButton = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'homeAddressRadioButton'", RadioButton.class);
    target.officeAddressRadioButton = Utils.findRequiredViewAsType(source, R.id.office_address, "field 'officeAddressRadioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.req_a_call_submit, "method 'saveRequestACallData'");
    viewReqACallSubmit = view;
    // The debouncing listener drops a click that comes too quickly after another, so a double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveRequestACallData();
      }
    });
  }

  @Override
  public void unbind() {
    RequestACallFragment target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reqCallMobile = null;
    target.userName = null;
    target.userCity = null;
    target.userPhoneNumber = null;
    target.userLandmark = null;
    target.userAltMobile = null;
    target.userAddress = null;
    target.userPinCode = null;
    target.userState = null;
    target.homeAddressRadioButton = null;
    target.officeAddressRadioButton = null;

    // Removing the listener drops the reference to the fragment that the submit view held through
    // it.
    viewReqACallSubmit.setOnClickListener(null);
    viewReqACallSubmit = null;
  }
}
