/*
 * Does the view lookup behind ButterKnife.bind for ShoppingOrderItemsRecyclerViewHolder. The
 * constructor finds nine views by id in source and assigns them to the holder's fields, and unbind
 * sets those fields back to null. unbind may be called once; a second call throws.
 */
package com.quasanor.quasanor.adapters.ordersAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ShoppingOrderItemsRecyclerViewHolder_ViewBinding implements Unbinder {
  private ShoppingOrderItemsRecyclerViewHolder target;

  @UiThread
  public ShoppingOrderItemsRecyclerViewHolder_ViewBinding(
      ShoppingOrderItemsRecyclerViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at once with the field named in the message,
    // so the layout and the holder must agree on all nine ids.
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.orders_image, "field 'orderImage'", ImageView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.orders_brand_name, "field 'brandName'", TextView.class);
    target.variationLayout = Utils.findRequiredViewAsType(source, R.id.orders_variation_layout, "field 'variationLayout'", LinearLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.orders_product_name, "field 'productName'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orders_product_price, "field 'orderPrice'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.orders_sales_price, "field 'salePrice'", TextView.class);
    target.orderDiscount = Utils.findRequiredViewAsType(source, R.id.orders_discount, "field 'orderDiscount'", TextView.class);
    target.orderQty = Utils.findRequiredViewAsType(source, R.id.orders_qty, "field 'orderQty'", TextView.class);
    target.orderItemStatus = Utils.findRequiredViewAsType(source, R.id.order_item_status, "field 'orderItemStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingOrderItemsRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means a repeated unbind finds null above and
    // throws instead of clearing twice.
    this.target = null;

    // Nulling the fields lets the views be garbage collected even if the holder itself stays
    // reachable.
    target.orderImage = null;
    target.brandName = null;
    target.variationLayout = null;
    target.productName = null;
    target.orderPrice = null;
    target.salePrice = null;
    target.orderDiscount = null;
    target.orderQty = null;
    target.orderItemStatus = null;
  }
}
