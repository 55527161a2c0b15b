/*
 * Wires a CartRecyclerViewHolder to the views in its item layout. The constructor looks up each
 * required view by id and stores it in the holder's fields. It also attaches listeners that pass
 * quantity-spinner selections and remove-text clicks on to the holder's methods. unbind reverses
 * all of this by clearing the holder's fields and detaching both listeners, and a second call
 * throws.
 */
package com.quasanor.quasanor.adapters.shoppingCart;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class CartRecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated unbind call is detected.
   */
  private CartRecyclerViewHolder target;

  /**
   * This and view7f09016c are kept only so unbind can detach the listeners set on them.
   */
  private View view7f09016a;

  private View view7f09016c;

  public CartRecyclerViewHolder_ViewBinding(final CartRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when source lacks the id or the view has another type; the quoted text
    // names the field in that error.
    target.cartImage = Utils.findRequiredViewAsType(source, R.id.cart_image, "field 'cartImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.cart_product_name, "field 'productName'", TextView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.cart_brand_name, "field 'brandName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.cart_product_price, "field 'productPrice'", TextView.class);
    target.productSalePrice = Utils.findRequiredViewAsType(source, R.id.cart_sales_price, "field 'productSalePrice'", TextView.class);
    target.productDiscount = Utils.findRequiredViewAsType(source, R.id.cart_discount, "field 'productDiscount'", TextView.class);
    target.cartQty = Utils.findRequiredViewAsType(source, R.id.cart_qty, "field 'cartQty'", TextView.class);
    // The spinner is found untyped first because the same view serves both the cartQtySpinner
    // field and the item-selected listener.
    view = Utils.findRequiredView(source, R.id.cart_quantity_spinner, "field 'cartQtySpinner' and method 'OnCartSpinnerClickedListener'");
    target.cartQtySpinner = Utils.castView(view, R.id.cart_quantity_spinner, "field 'cartQtySpinner'", Spinner.class);
    view7f09016a = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        // Position and id are dropped, so the holder must read the chosen quantity from
        // cartQtySpinner itself.
        target.OnCartSpinnerClickedListener();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.cartVariationLayout = Utils.findRequiredViewAsType(source, R.id.cart_variation_layout, "field 'cartVariationLayout'", LinearLayout.class);
    target.cartItemMsg = Utils.findRequiredViewAsType(source, R.id.cart_item_availability_msg, "field 'cartItemMsg'", TextView.class);
    target.purchasableMsg = Utils.findRequiredViewAsType(source, R.id.cart_item_purchasable_msg, "field 'purchasableMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_remove_text_view, "method 'onCartRemoveItemClickListener'");
    view7f09016c = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap does not call the removal handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCartRemoveItemClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    CartRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartImage = null;
    target.productName = null;
    target.brandName = null;
    target.productPrice = null;
    target.productSalePrice = null;
    target.productDiscount = null;
    target.cartQty = null;
    target.cartQtySpinner = null;
    target.cartVariationLayout = null;
    target.cartItemMsg = null;
    target.purchasableMsg = null;

    ((AdapterView<?>) view7f09016a).setOnItemSelectedListener(null);
    view7f09016a = null;
    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
  }
}
