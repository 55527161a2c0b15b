/*
 * Ties ReviewOrderFragment's fields to its order-review views: the cart list, payment summary,
 * totals, the delivery address lines, and the bag total, discount and delivery-charge texts. It
 * also wires three buttons to openEditAddressFragment(), openAddAddressFragment() and
 * openPaymentFragment(). The constructor must run on the fragment's inflated view before any of
 * those fields are read. unbind() nulls every field, detaches the three listeners, and can run
 * only once per binding.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quasanor.quasanor.R;

public class ReviewOrderFragment_ViewBinding implements Unbinder {
  private ReviewOrderFragment target;

  /**
   * These three views have no field on the fragment; they are held only so unbind() can remove
   * their listeners.
   */
  private View viewEditAddress;
  private View viewAddAddressBtn;
  private View viewProceedToPaymentBtn;

  public ReviewOrderFragment_ViewBinding(final ReviewOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id under source and casts it, throwing if the id is missing or
    // the class differs; the quoted text names the field in that error.
    target.reviewCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.review_order_cart_recycler_View, "field 'reviewCartRecyclerView'", RecyclerView.class);
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.payment_summary_layout, "field 'paymentLayout'", TableLayout.class);
    target.totalPayable = Utils.findRequiredViewAsType(source, R.id.review_total_payable, "field 'totalPayable'", TextView.class);
    target.totalAtBottom = Utils.findRequiredViewAsType(source, R.id.review_total_payable_bottom, "field 'totalAtBottom'", TextView.class);
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.review_bottom_panel, "field 'bottomPanel'", LinearLayout.class);
    target.orderSummaryText = Utils.findRequiredViewAsType(source, R.id.order_summary_text, "field 'orderSummaryText'", TextView.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.defaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'defaultAddress'", TextView.class);
    target.reviewAddressType = Utils.findRequiredViewAsType(source, R.id.review_address_type, "field 'reviewAddressType'", TextView.class);
    target.reviewAddress = Utils.findRequiredViewAsType(source, R.id.review_address, "field 'reviewAddress'", TextView.class);
    target.reviewCity = Utils.findRequiredViewAsType(source, R.id.review_city, "field 'reviewCity'", TextView.class);
    target.reviewPinCode = Utils.findRequiredViewAsType(source, R.id.review_pincode, "field 'reviewPinCode'", TextView.class);
    target.reviewState = Utils.findRequiredViewAsType(source, R.id.review_state, "field 'reviewState'", TextView.class);
    target.reviewLandmark = Utils.findRequiredViewAsType(source, R.id.review_landmark, "field 'reviewLandmark'", TextView.class);
    target.reviewMobileNo = Utils.findRequiredViewAsType(source, R.id.review_mobile_no, "field 'reviewMobileNo'", TextView.class);
    target.reviewAltMobileNo = Utils.findRequiredViewAsType(source, R.id.review_alternate_mobile_no, "field 'reviewAltMobileNo'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.review_address_layout, "field 'addressLayout'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.bagTotal = Utils.findRequiredViewAsType(source, R.id.review_bag_total, "field 'bagTotal'", TextView.class);
    target.reviewDiscount = Utils.findRequiredViewAsType(source, R.id.review_discount, "field 'reviewDiscount'", TextView.class);
    target.reviewDeliveryCharges = Utils.findRequiredViewAsType(source, R.id.review_delivery_charges, "field 'reviewDeliveryCharges'", TextView.class);
    // The description says "method" only: this view gets a click handler but is never stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.edit_address, "method 'openEditAddressFragment'");
    viewEditAddress = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // being handled, so a quick double tap normally calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured final parameter, not this.target, so only removing the
        // listener in unbind() stops clicks from reaching the fragment.
        target.openEditAddressFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_btn, "method 'openAddAddressFragment'");
    viewAddAddressBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddAddressFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.proceed_to_payment_btn, "method 'openPaymentFragment'");
    viewProceedToPaymentBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPaymentFragment();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound and a repeated unbind() throws above.
    this.target = null;

    // Nulling the fragment's fields stops them from holding the old view tree; code that reads
    // them after unbind() gets null.
    target.reviewCartRecyclerView = null;
    target.paymentLayout = null;
    target.totalPayable = null;
    target.totalAtBottom = null;
    target.bottomPanel = null;
    target.orderSummaryText = null;
    target.addressName = null;
    target.defaultAddress = null;
    target.reviewAddressType = null;
    target.reviewAddress = null;
    target.reviewCity = null;
    target.reviewPinCode = null;
    target.reviewState = null;
    target.reviewLandmark = null;
    target.reviewMobileNo = null;
    target.reviewAltMobileNo = null;
    target.addressLayout = null;
    target.relativeLayout = null;
    target.bagTotal = null;
    target.reviewDiscount = null;
    target.reviewDeliveryCharges = null;

    // Each listener still holds the fragment through its captured target, so it is removed from
    // its view before the reference to the view is dropped.
    viewEditAddress.setOnClickListener(null);
    viewEditAddress = null;
    viewAddAddressBtn.setOnClickListener(null);
    viewAddAddressBtn = null;
    viewProceedToPaymentBtn.setOnClickListener(null);
    viewProceedToPaymentBtn = null;
  }
}
