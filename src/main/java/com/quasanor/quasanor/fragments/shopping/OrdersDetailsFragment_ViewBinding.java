/*
 * Connects OrdersDetailsFragment's annotated fields to the views of an inflated layout and sends
 * clicks on the invoice button to openPdfFile. The constructor looks up every view by id and
 * fails, naming the field or method in quotes, when a view is missing or has the wrong type.
 * unbind undoes all of this and may run only once.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class OrdersDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private OrdersDetailsFragment target;

  /**
   * Holds the invoice button so unbind can remove its click listener.
   */
  private View view2131297359;

  public OrdersDetailsFragment_ViewBinding(final OrdersDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent from the layout or the view cannot be cast, so
    // no field is left null after the constructor.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.odRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_details_order_recycler_view, "field 'odRecyclerView'", RecyclerView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.orderPlacedOn = Utils.findRequiredViewAsType(source, R.id.order_created_at, "field 'orderPlacedOn'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_details_status, "field 'orderStatus'", TextView.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'paymentMethod'", TextView.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name_title, "field 'addressName'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_details_address, "field 'orderAddress'", TextView.class);
    target.orderLandmark = Utils.findRequiredViewAsType(source, R.id.order_details_landmark, "field 'orderLandmark'", TextView.class);
    target.orderCity = Utils.findRequiredViewAsType(source, R.id.order_details_city, "field 'orderCity'", TextView.class);
    target.orderPinCode = Utils.findRequiredViewAsType(source, R.id.order_details_pincode, "field 'orderPinCode'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_details_state, "field 'orderState'", TextView.class);
    target.ordersMobileNo = Utils.findRequiredViewAsType(source, R.id.order_details_mobile_no, "field 'ordersMobileNo'", TextView.class);
    target.orderAltMobileNo = Utils.findRequiredViewAsType(source, R.id.order_details_alternate_mobile_no, "field 'orderAltMobileNo'", TextView.class);
    target.returnPolicy = Utils.findRequiredViewAsType(source, R.id.return_policy, "field 'returnPolicy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_invoice_button, "method 'openPdfFile'");
    view2131297359 = view;
    // A debouncing listener ignores a second click that arrives before the first is handled, so a
    // double tap opens the invoice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPdfFile();
      }
    });
  }

  @Override
  public void unbind() {
    OrdersDetailsFragment target = this.target;
    // The target is already null after a first unbind, so a second call throws instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the fragment no longer holds the views.
    target.relativeLayout = null;
    target.odRecyclerView = null;
    target.orderId = null;
    target.orderPlacedOn = null;
    target.orderStatus = null;
    target.paymentMethod = null;
    target.addressName = null;
    target.orderAddress = null;
    target.orderLandmark = null;
    target.orderCity = null;
    target.orderPinCode = null;
    target.orderState = null;
    target.ordersMobileNo = null;
    target.orderAltMobileNo = null;
    target.returnPolicy = null;

    // Removing the listener stops the button from calling openPdfFile on a fragment whose bindings
    // are gone.
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
  }
}
