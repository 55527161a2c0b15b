/*
 * Binds ShowProductFragment's product page: the image pager with its dots indicator, the brand,
 * name, price, discount, stock and delivery texts, the quantity spinner, the variation layout and
 * a bottom sheet. Three click targets go to AddToCart(), closeBottomSheet() and openGoToCart(); of
 * these, only the close button is also kept as a field. unbind() reverses all of it and rejects a
 * second call.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quasanor.quasanor.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class ShowProductFragment_ViewBinding implements Unbinder {
  private ShowProductFragment target;

  /**
   * Held only so unbind() can strip the click listeners from these views.
   */
  private View viewAddToCartShowProductFragment;
  private View viewBottomSheetCloseButton;
  private View viewHomeCartButton;

  public ShowProductFragment_ViewBinding(final ShowProductFragment target, View source) {
    this.target = target;

    View view;
    target.bottomSheetLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottom_variation_linear_layout, "field 'bottomSheetLinearLayout'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.show_product_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.productsViewPager = Utils.findRequiredViewAsType(source, R.id.products_view_pager, "field 'productsViewPager'", ViewPager.class);
    // SpringDotsIndicator comes from an external library, so the layout must declare that exact
    // class or this lookup throws.
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.spring_dots_indicator, "field 'dotsIndicator'", SpringDotsIndicator.class);
    target.productBrand = Utils.findRequiredViewAsType(source, R.id.brand_show_product_fragment, "field 'productBrand'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.title_show_product_fragment, "field 'productName'", TextView.class);
    target.qtySpinner = Utils.findRequiredViewAsType(source, R.id.quantity_spinner, "field 'qtySpinner'", Spinner.class);
    target.variationLayout = Utils.findRequiredViewAsType(source, R.id.variation_titles_layout, "field 'variationLayout'", LinearLayout.class);
    target.productSalesPrice = Utils.findRequiredViewAsType(source, R.id.sales_price_show_product_fragment, "field 'productSalesPrice'", TextView.class);
    target.productDiscount = Utils.findRequiredViewAsType(source, R.id.discount_show_product_fragment, "field 'productDiscount'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.price_show_product_fragment, "field 'productPrice'", TextView.class);
    target.sameDayDelivery = Utils.findRequiredViewAsType(source, R.id.show_product_same_day_delivery, "field 'sameDayDelivery'", TextView.class);
    target.longDescription = Utils.findRequiredViewAsType(source, R.id.long_desc_show_product_fragment, "field 'longDescription'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", RelativeLayout.class);
    target.outOfStockMsg = Utils.findRequiredViewAsType(source, R.id.out_of_stock_msg, "field 'outOfStockMsg'", TextView.class);
    // The add-to-cart button is found only to attach its handler; the error text names the method
    // that would lose its view.
    view = Utils.findRequiredView(source, R.id.add_to_cart_show_product_fragment, "method 'AddToCart'");
    viewAddToCartShowProductFragment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddToCart();
      }
    });
    // The view is found once, then castView checks that it is a TextView before storing it in the
    // field; the same object then receives the listener.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_close_button, "field 'bottomSheetCloseButton' and method 'closeBottomSheet'");
    target.bottomSheetCloseButton = Utils.castView(view, R.id.bottom_sheet_close_button, "field 'bottomSheetCloseButton'", TextView.class);
    viewBottomSheetCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reaches the fragment through the captured parameter until unbind() removes this
        // listener.
        target.closeBottomSheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_cart_button, "method 'openGoToCart'");
    viewHomeCartButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGoToCart();
      }
    });
  }

  @Override
  public void unbind() {
    ShowProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind() fails the check above instead of clearing things twice.
    this.target = null;

    target.bottomSheetLinearLayout = null;
    target.coordinatorLayout = null;
    target.productsViewPager = null;
    target.dotsIndicator = null;
    target.productBrand = null;
    target.productName = null;
    target.qtySpinner = null;
    target.variationLayout = null;
    target.productSalesPrice = null;
    target.productDiscount = null;
    target.productPrice = null;
    target.sameDayDelivery = null;
    target.longDescription = null;
    target.priceLayout = null;
    target.outOfStockMsg = null;
    // The field and viewBottomSheetCloseButton point to the same view; the field is cleared here
    // and the listener is removed below.
    target.bottomSheetCloseButton = null;

    // The listeners capture target, so they are removed to stop clicks from calling into the
    // fragment after unbind().
    viewAddToCartShowProductFragment.setOnClickListener(null);
    viewAddToCartShowProductFragment = null;
    viewBottomSheetCloseButton.setOnClickListener(null);
    viewBottomSheetCloseButton = null;
    viewHomeCartButton.setOnClickListener(null);
    viewHomeCartButton = null;
  }
}
