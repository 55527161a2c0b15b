/*
 * Binds the address screen's RecyclerView and three TextViews to the fragment fields and sends
 * taps on the add-address text to openAddAddressFragment. Only that one view gets a click
 * listener, so unbind detaches just that listener after clearing all four fields. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class EditAddressRecyclerViewFragment_ViewBinding implements Unbinder {
  private EditAddressRecyclerViewFragment target;

  private View addNewAddressView;

  public EditAddressRecyclerViewFragment_ViewBinding(final EditAddressRecyclerViewFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts each view, failing with the quoted description
    // if the id is absent or has the wrong type.
    target.editAddressRecyclerView = Utils.findRequiredViewAsType(source, R.id.edit_address_recycler_view, "field 'editAddressRecyclerView'", RecyclerView.class);
    target.noAddressFound = Utils.findRequiredViewAsType(source, R.id.no_address_text, "field 'noAddressFound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_new_address_text, "field 'addNewAddress' and method 'openAddAddressFragment'");
    target.addNewAddress = Utils.castView(view, R.id.add_new_address_text, "field 'addNewAddress'", TextView.class);
    // Kept so that unbind can remove the click listener.
    addNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddAddressFragment();
      }
    });
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EditAddressRecyclerViewFragment target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAddressRecyclerView = null;
    target.noAddressFound = null;
    target.addNewAddress = null;
    target.addressTitle = null;

    addNewAddressView.setOnClickListener(null);
    addNewAddressView = null;
  }
}
