/*
 * Binds the cart screen's views into AddToCartFragment's fields and sends clicks on two buttons to
 * fragment methods, then undoes all of it in unbind. The constructor looks up each view by id in
 * the inflated source and casts it to the field's type. It keeps the two clickable views in its
 * own fields so unbind can still reach them after the fragment's fields are nulled. unbind may run
 * only once: a second call finds the target cleared and throws IllegalStateException.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class AddToCartFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; setting it to null is what marks the bindings as
     * cleared.
     */
    private AddToCartFragment target;

    /**
     * Held here because placeOrderView has no matching fragment field and continueShopButton is
     * nulled before the listeners are removed.
     */
    private View continueShopView;
    private View placeOrderView;

    public AddToCartFragment_ViewBinding(final AddToCartFragment target, View source) {
        this.target = target;

        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.cartRecyclerView = Utils.findRequiredViewAsType(source, R.id.cart_recycler_view, "field 'cartRecyclerView'", RecyclerView.class);
        target.emptyCartLayout = Utils.findRequiredViewAsType(source, R.id.empty_cart_layout, "field 'emptyCartLayout'", RelativeLayout.class);
        target.cartPriceLayout = Utils.findRequiredViewAsType(source, R.id.cart_price_layout, "field 'cartPriceLayout'", TableLayout.class);
        target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.add_to_cart_bottom_panel, "field 'bottomPanel'", LinearLayout.class);
        View view;
        // This view is both a bound field and a click target, so it is looked up once untyped and
        // then cast, rather than searched for twice.
        view = Utils.findRequiredView(source, R.id.continue_shopping, "field 'continueShopButton' and method 'openCategoriesFragment'");
        target.continueShopButton = Utils.castView(view, R.id.continue_shopping, "field 'continueShopButton'", Button.class);
        continueShopView = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so openCategoriesFragment does not run twice from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCategoriesFragment();
            }
        });
        target.cartBagTotal = Utils.findRequiredViewAsType(source, R.id.cart_bag_total, "field 'cartBagTotal'", TextView.class);
        target.cartBagDiscount = Utils.findRequiredViewAsType(source, R.id.cart_bag_discount, "field 'cartBagDiscount'", TextView.class);
        target.cartDeliveryCharges = Utils.findRequiredViewAsType(source, R.id.cart_delivery_charges, "field 'cartDeliveryCharges'", TextView.class);
        target.cartTotal = Utils.findRequiredViewAsType(source, R.id.cart_total_payable, "field 'cartTotal'", TextView.class);
        target.showTotalPayInBottom = Utils.findRequiredViewAsType(source, R.id.total_pay_text_in_bottom, "field 'showTotalPayInBottom'", TextView.class);
        // The place-order button has a click handler but no field on the fragment, so it is found
        // and not cast.
        view = Utils.findRequiredView(source, R.id.place_order_button, "method 'openAddressFragment'");
        placeOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAddressFragment();
            }
        });
    }

    @Override
    public void unbind() {
        AddToCartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout = null;
        target.cartRecyclerView = null;
        target.emptyCartLayout = null;
        target.cartPriceLayout = null;
        target.bottomPanel = null;
        target.continueShopButton = null;
        target.cartBagTotal = null;
        target.cartBagDiscount = null;
        target.cartDeliveryCharges = null;
        target.cartTotal = null;
        target.showTotalPayInBottom = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners after unbind.
        continueShopView.setOnClickListener(null);
        continueShopView = null;
        placeOrderView.setOnClickListener(null);
        placeOrderView = null;
    }
}
