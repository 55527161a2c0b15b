/*
 * Connects a RecentlyAddedProductsRecyclerViewHolder to its card layout. The constructor finds
 * each required view by id, assigns it to the holder, and sends buy-now clicks to the holder's
 * handler. unbind clears those fields and the click listener, and it can be called only once.
 */
package com.quasanor.quasanor.adapters.recentlyAddedProducts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class RecentlyAddedProductsRecyclerViewHolder_ViewBinding implements Unbinder {
  private RecentlyAddedProductsRecyclerViewHolder target;

  /**
   * Keeps the buy-now button so that unbind can detach its click listener.
   */
  private View view7f090114;

  @UiThread
  public RecentlyAddedProductsRecyclerViewHolder_ViewBinding(
      final RecentlyAddedProductsRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has an unexpected type; the
    // quoted description appears in that error.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.product_sales_price, "field 'salePrice'", TextView.class);
    target.productDiscount = Utils.findRequiredViewAsType(source, R.id.product_discount, "field 'productDiscount'", TextView.class);
    target.sameDayDeliveryTextView = Utils.findRequiredViewAsType(source, R.id.same_day_delivery_text_view, "field 'sameDayDeliveryTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_now_button, "method 'onRecentlyAddedItemClickListener'");
    view7f090114 = view;
    // Debounced, so a rapid double tap on buy-now reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecentlyAddedItemClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    RecentlyAddedProductsRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind reaches the exception above.
    this.target = null;

    target.productImage = null;
    target.productName = null;
    target.productPrice = null;
    target.salePrice = null;
    target.productDiscount = null;
    target.sameDayDeliveryTextView = null;

    // Removing the listener drops the anonymous listener, which captures target, from the button.
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
  }
}
