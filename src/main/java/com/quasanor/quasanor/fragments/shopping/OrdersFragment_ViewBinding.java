/*
 * Connects OrdersFragment's layout fields and its startShopping handler to views in the inflated
 * layout, and later undoes that connection. The constructor finds each required view by id and
 * type, failing if one is missing, and attaches a debouncing click listener that calls
 * startShopping. unbind clears the fields and the listener, and it can succeed only once.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View startShoppingButtonView;

  public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
    this.target = target;

    View view;
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.moRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_order_recycler_view, "field 'moRecyclerView'", RecyclerView.class);
    target.noOrderFoundLayout = Utils.findRequiredViewAsType(source, R.id.no_order_found_layout, "field 'noOrderFoundLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.start_shopping_button, "method 'startShopping'");
    startShoppingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startShopping();
      }
    });
  }

  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    // target is cleared before the views are released, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.moRecyclerView = null;
    target.noOrderFoundLayout = null;

    startShoppingButtonView.setOnClickListener(null);
    startShoppingButtonView = null;
  }
}
