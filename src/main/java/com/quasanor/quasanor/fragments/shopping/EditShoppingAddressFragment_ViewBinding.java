/*
 * Connects EditShoppingAddressFragment's annotated fields to the views in its layout and the save
 * button's click to saveAddress, and unbind undoes both.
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

public class EditShoppingAddressFragment_ViewBinding implements Unbinder
{
    /**
     * Held until unbind, where null marks the binding as cleared.
     */
    private EditShoppingAddressFragment target;

    /**
     * Keeps the save button so that unbind can remove its click listener.
     */
    private View view7f0900b2;

    public EditShoppingAddressFragment_ViewBinding(final EditShoppingAddressFragment target, View source)
    {
        this.target = target;

        // Each lookup requires a view with this id and of this type, and the quoted text names the
        // field in the exception thrown when there is none.
        target.userName = Utils.findRequiredViewAsType(source, R.id.edit_address_name, "field 'userName'", TextInputLayout.class);
        target.userAddress = Utils.findRequiredViewAsType(source, R.id.edit_address_address, "field 'userAddress'", EditText.class);
        target.userLandmark = Utils.findRequiredViewAsType(source, R.id.edit_address_landmark, "field 'userLandmark'", TextInputLayout.class);
        target.userMobile = Utils.findRequiredViewAsType(source, R.id.edit_address_mobile, "field 'userMobile'", TextInputLayout.class);
        target.userAltMobile = Utils.findRequiredViewAsType(source, R.id.edit_address_alt_mobile, "field 'userAltMobile'", TextInputLayout.class);
        target.userPinCode = Utils.findRequiredViewAsType(source, R.id.edit_address_pin_code, "field 'userPinCode'", TextInputLayout.class);
        target.userCity = Utils.findRequiredViewAsType(source, R.id.edit_address_city, "field 'userCity'", TextInputLayout.class);
        target.userState = Utils.findRequiredViewAsType(source, R.id.edit_address_state, "field 'userState'", Spinner.class);
        target.addressRadioGrp = Utils.findRequiredViewAsType(source, R.id.address_radio_group, "field 'addressRadioGrp'", RadioGroup.class);
        target.homeRadioButton = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'homeRadioButton'", RadioButton.class);
        target.officeRadioButton = Utils.findRequiredViewAsType(source, R.id.office_address, "field 'officeRadioButton'", RadioButton.class);
        target.addressCheckBox = Utils.findRequiredViewAsType(source, R.id.address_default_checkbox, "field 'addressCheckBox'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.address_save_button, "method 'saveAddress'");
        view7f0900b2 = view;
        // DebouncingOnClickListener drops further taps until the main thread has handled the first
        // one, so a fast double tap calls saveAddress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.saveAddress();
            }
        });
    }

    @Override
    public void unbind()
    {
        EditShoppingAddressFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment let go of the old views once its view is destroyed.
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

        // Removing the listener stops the old button from calling saveAddress on the fragment.
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
    }
}
