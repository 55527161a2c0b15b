/*
 * Binds the fragment's two payment TextViews from the inflated view and sends their clicks to
 * openPaytm and payOnline through debouncing listeners. The references are held until unbind,
 * which clears the fragment fields and listeners. A second call to unbind throws.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class DynamicPaymentFragment_ViewBinding implements Unbinder {
  private DynamicPaymentFragment target;

  private View paytmView;
  private View payOnlineView;

  public DynamicPaymentFragment_ViewBinding(final DynamicPaymentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.paytm_payment, "field 'paytmTextView' and method 'openPaytm'");
    target.paytmTextView = Utils.castView(view, R.id.paytm_payment, "field 'paytmTextView'", TextView.class);
    paytmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPaytm();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_online, "field 'payOnlineTextView' and method 'payOnline'");
    target.payOnlineTextView = Utils.castView(view, R.id.pay_online, "field 'payOnlineTextView'", TextView.class);
    payOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payOnline();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicPaymentFragment target = this.target;
    // Guards against a double unbind; target is nulled first, so the fields below are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paytmTextView = null;
    target.payOnlineTextView = null;

    // Detaching the listeners stops later taps from calling into the fragment after it has been
    // unbound.
    paytmView.setOnClickListener(null);
    paytmView = null;
    payOnlineView.setOnClickListener(null);
    payOnlineView = null;
  }
}
