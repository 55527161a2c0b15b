/*
 * Connects a ProductsViewHolder to its card layout. The constructor looks up each view by id,
 * stores it in the holder's fields, and routes clicks on the products_card_item_view view to the
 * holder's onProductItemClickListener. unbind reverses this by nulling the fields and removing
 * that click listener, and it may run only once per instance.
 */
package com.quasanor.quasanor.adapters.productsAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ProductsViewHolder_ViewBinding implements Unbinder {
  private ProductsViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view7f090505;

  @UiThread
  public ProductsViewHolder_ViewBinding(final ProductsViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.image_product_fragment, "field 'productImage'", ImageView.class);
    target.productBrand = Utils.findRequiredViewAsType(source, R.id.brand_product_fragment, "field 'productBrand'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.title_product_fragment, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price_product_fragment, "field 'productPrice'", TextView.class);
    target.productSalePrice = Utils.findRequiredViewAsType(source, R.id.sales_price_product_fragment, "field 'productSalePrice'", TextView.class);
    target.productDiscount = Utils.findRequiredViewAsType(source, R.id.discount_product_fragment, "field 'productDiscount'", TextView.class);
    target.productFewItemsLeft = Utils.findRequiredViewAsType(source, R.id.product_few_items_left, "field 'productFewItemsLeft'", TextView.class);
    target.sameDayDelivery = Utils.findRequiredViewAsType(source, R.id.product_same_day_delivery, "field 'sameDayDelivery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.products_card_item_view, "method 'onProductItemClickListener'");
    view7f090505 = view;
    // Clicks in quick succession are debounced, so a double tap calls the holder's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductItemClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    ProductsViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImage = null;
    target.productBrand = null;
    target.productName = null;
    target.productPrice = null;
    target.productSalePrice = null;
    target.productDiscount = null;
    target.productFewItemsLeft = null;
    target.sameDayDelivery = null;

    // Removing the listener drops the anonymous click listener, which captures target, from the
    // view.
    view7f090505.setOnClickListener(null);
    view7f090505 = null;
  }
}
