/*
 * Connects a ShoppingOrderItemsDetailsRecyclerViewHolder to its item layout. The constructor finds
 * nine display views plus a cancel button and a return button inside source and stores them on the
 * holder. It also routes clicks on each button to a holder method. Both button views are kept in
 * fields here so unbind can detach their listeners. The constructor runs on the UI thread before
 * anything reads the holder's fields. unbind may run once, and afterwards the holder's view fields
 * are null.
 */
package com.quasanor.quasanor.adapters.ordersAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ShoppingOrderItemsDetailsRecyclerViewHolder_ViewBinding implements Unbinder {
  private ShoppingOrderItemsDetailsRecyclerViewHolder target;

  /**
   * Kept so unbind can reach the view and remove its click listener after the holder's own field
   * has been nulled.
   */
  private View cancelItemButtonView;

  private View returnOrderItemView;

  @UiThread
  public ShoppingOrderItemsDetailsRecyclerViewHolder_ViewBinding(
      final ShoppingOrderItemsDetailsRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted string names the field in that error.
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.orders_image, "field 'orderImage'", ImageView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.orders_brand_name, "field 'brandName'", TextView.class);
    target.variationLayout = Utils.findRequiredViewAsType(source, R.id.orders_variation_layout, "field 'variationLayout'", LinearLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.orders_product_name, "field 'productName'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orders_product_price, "field 'orderPrice'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.orders_sales_price, "field 'salePrice'", TextView.class);
    target.orderDiscount = Utils.findRequiredViewAsType(source, R.id.orders_discount, "field 'orderDiscount'", TextView.class);
    target.orderQty = Utils.findRequiredViewAsType(source, R.id.orders_qty, "field 'orderQty'", TextView.class);
    target.orderItemStatus = Utils.findRequiredViewAsType(source, R.id.order_item_status, "field 'orderItemStatus'", TextView.class);
    // The button is fetched as a plain View first so the same object can both receive the listener
    // and be cast into the holder's field.
    view = Utils.findRequiredView(source, R.id.cancel_item_button, "field 'cancelItemButton' and method 'OnOrderItemCancel'");
    target.cancelItemButton = Utils.castView(view, R.id.cancel_item_button, "field 'cancelItemButton'", TextView.class);
    cancelItemButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a quick double tap reaches OnOrderItemCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnOrderItemCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_item_button, "field 'returnOrderItem' and method 'OnOrderItemReturnClickListener'");
    target.returnOrderItem = Utils.castView(view, R.id.return_item_button, "field 'returnOrderItem'", TextView.class);
    returnOrderItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnOrderItemReturnClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingOrderItemsDetailsRecyclerViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderImage = null;
    target.brandName = null;
    target.variationLayout = null;
    target.productName = null;
    target.orderPrice = null;
    target.salePrice = null;
    target.orderDiscount = null;
    target.orderQty = null;
    target.orderItemStatus = null;
    target.cancelItemButton = null;
    target.returnOrderItem = null;

    // Removing the listeners drops the anonymous classes' reference to the holder, so the views no
    // longer keep it reachable.
    cancelItemButtonView.setOnClickListener(null);
    cancelItemButtonView = null;
    returnOrderItemView.setOnClickListener(null);
    returnOrderItemView = null;
  }
}
