/*
 * Connects a PaymentFragment to its inflated layout. The constructor looks up four views by id,
 * stores them in the fragment's fields and wires three of them to checkout methods, and unbind
 * undoes all of it. The three view fields keep their own references to the clickable views, so
 * unbind can still detach the listeners after it has nulled the fragment's fields. Each binding
 * can be unbound once only.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  private View view7f090171;

  private View view7f0904ae;

  private View view7f0904b6;

  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source, and the description string names
    // the field and method so the failure message shows what needed this view.
    view = Utils.findRequiredView(source, R.id.cash_on_delivery_payment, "field 'cashOnDeliveryTextView' and method 'PayOnDeliveryCheckout'");
    target.cashOnDeliveryTextView = Utils.castView(view, R.id.cash_on_delivery_payment, "field 'cashOnDeliveryTextView'", TextView.class);
    view7f090171 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap starts the checkout action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.PayOnDeliveryCheckout();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_online, "field 'payOnlineTextView' and method 'openCCAvenueActivity'");
    target.payOnlineTextView = Utils.castView(view, R.id.pay_online, "field 'payOnlineTextView'", TextView.class);
    view7f0904ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openCCAvenueActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.paytm_payment, "field 'paytmTextView' and method 'openPaytmActivity'");
    target.paytmTextView = Utils.castView(view, R.id.paytm_payment, "field 'paytmTextView'", TextView.class);
    view7f0904b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openPaytmActivity();
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashOnDeliveryTextView = null;
    target.payOnlineTextView = null;
    target.paytmTextView = null;
    target.coordinatorLayout = null;

    // Clearing the listeners drops the anonymous classes, which capture the fragment, from views
    // that may outlive it.
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f0904ae.setOnClickListener(null);
    view7f0904ae = null;
    view7f0904b6.setOnClickListener(null);
    view7f0904b6 = null;
  }
}
