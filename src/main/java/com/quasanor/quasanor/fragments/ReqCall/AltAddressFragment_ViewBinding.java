/*
 * Binding that ButterKnife.bind creates for AltAddressFragment. Its constructor finds each
 * required view in the inflated layout, assigns it to the fragment's field, and wires the
 * add-new-address view to open() through a debouncing listener. unbind undoes this by nulling the
 * fields and the listener, and it throws if called a second time.
 */
package com.quasanor.quasanor.fragments.ReqCall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class AltAddressFragment_ViewBinding implements Unbinder {
  private AltAddressFragment target;

  /**
   * Keeps the clickable view so unbind can detach its listener.
   */
  private View view2131296426;

  public AltAddressFragment_ViewBinding(final AltAddressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.adRecyclerView = Utils.findRequiredViewAsType(source, R.id.alt_address_recycler_view, "field 'adRecyclerView'", RecyclerView.class);
    target.selectAddress = Utils.findRequiredViewAsType(source, R.id.select_address_text_view, "field 'selectAddress'", TextView.class);
    target.noAddressTextView = Utils.findRequiredViewAsType(source, R.id.no_address_text_view, "field 'noAddressTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_new_address_text, "method 'open'");
    view2131296426 = view;
    // Clicks in quick succession are dropped, so a double tap opens the form once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
  }

  @Override
  public void unbind() {
    AltAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.adRecyclerView = null;
    target.selectAddress = null;
    target.noAddressTextView = null;

    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
