/*
 * Connects an EditShoppingAddressRecyclerViewHolder to the views of its row. The constructor finds
 * each view by id, casts it, stores it in the holder's field, and sets click listeners on the
 * edit, remove and use-this-address views that call the holder's matching methods. It keeps the
 * target and the three clickable views so unbind can clear them all. unbind can succeed only once,
 * because a second call finds target already null and throws.
 */
package com.quasanor.quasanor.adapters.editAddress;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class EditShoppingAddressRecyclerViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null after it; the null value is what marks the
     * bindings as cleared.
     */
    private EditShoppingAddressRecyclerViewHolder target;

    /**
     * These keep the edit, remove and use-this-address views, in that order, so unbind can remove
     * their click listeners.
     */
    private View view2131296896;
    private View view2131297601;
    private View view2131297921;

    @UiThread
    public EditShoppingAddressRecyclerViewHolder_ViewBinding(final EditShoppingAddressRecyclerViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error whose message includes the quoted description if the id
        // is missing from the row or the view has another type.
        target.addressType = Utils.findRequiredViewAsType(source, R.id.edit_address_type, "field 'addressType'", TextView.class);
        target.addressNameTitle = Utils.findRequiredViewAsType(source, R.id.address_name_title, "field 'addressNameTitle'", TextView.class);
        target.defaultAddressId = Utils.findRequiredViewAsType(source, R.id.default_address_text, "field 'defaultAddressId'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'address'", TextView.class);
        target.landmark = Utils.findRequiredViewAsType(source, R.id.edit_landmark, "field 'landmark'", TextView.class);
        target.pinCode = Utils.findRequiredViewAsType(source, R.id.edit_pincode, "field 'pinCode'", TextView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.edit_city, "field 'city'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.edit_state, "field 'state'", TextView.class);
        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.edit_mobile_no, "field 'mobileNumber'", TextView.class);
        target.altNumber = Utils.findRequiredViewAsType(source, R.id.edit_alternate_mobile_no, "field 'altNumber'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.edit_address_layout, "field 'relativeLayout'", RelativeLayout.class);
        // The clickable views are only listened to, not stored in holder fields, so a plain View
        // lookup without a cast is enough and the local variable is reused for all three.
        view = Utils.findRequiredView(source, R.id.edit_shopping_address, "method 'OnEditAddressItemClickListener'");
        view2131296896 = view;
        // DebouncingOnClickListener ignores a further click until the main thread runs its queued
        // re-enable step, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnEditAddressItemClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.remove_address, "method 'OnRemoveAddressItemClickListener'");
        view2131297601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnRemoveAddressItemClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.use_this_address, "method 'OnSelectAddressItemClickListener'");
        view2131297921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSelectAddressItemClickListener();
            }
        });
    }

    @Override
    public void unbind() {
        EditShoppingAddressRecyclerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated call hits the guard above instead of
        // running twice.
        this.target = null;

        target.addressType = null;
        target.addressNameTitle = null;
        target.defaultAddressId = null;
        target.address = null;
        target.landmark = null;
        target.pinCode = null;
        target.city = null;
        target.state = null;
        target.mobileNumber = null;
        target.altNumber = null;
        target.relativeLayout = null;

        // Removing the listeners stops these views from referencing the holder through the
        // anonymous click classes.
        view2131296896.setOnClickListener(null);
        view2131296896 = null;
        view2131297601.setOnClickListener(null);
        view2131297601 = null;
        view2131297921.setOnClickListener(null);
        view2131297921 = null;
    }
}
