/*
 * Implements the binding for ShoppingOrdersRecyclerViewHolder. The constructor locates four
 * display views and the track button in source and stores them on the holder. It routes clicks on
 * the track button to OnOrderTrackClickListener and clicks on the order_details view to
 * showOrderDetails. Both clickable views are kept in fields so unbind can remove their listeners.
 * order_details has no holder field, so the field here is its only stored reference. unbind runs
 * once and leaves the holder's view fields null.
 */
package com.quasanor.quasanor.adapters.ordersAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ShoppingOrdersRecyclerViewHolder_ViewBinding implements Unbinder {
  private ShoppingOrdersRecyclerViewHolder target;

  private View trackOrderButtonView;

  private View orderDetailsView;

  @UiThread
  public ShoppingOrdersRecyclerViewHolder_ViewBinding(
      final ShoppingOrdersRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_item_status, "field 'orderStatus'", TextView.class);
    target.orderPlacedOn = Utils.findRequiredViewAsType(source, R.id.order_created_at, "field 'orderPlacedOn'", TextView.class);
    target.orderItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_item_recycler_view, "field 'orderItemsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.track_order_button, "field 'trackOrderButton' and method 'OnOrderTrackClickListener'");
    target.trackOrderButton = Utils.castView(view, R.id.track_order_button, "field 'trackOrderButton'", TextView.class);
    trackOrderButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a quick double tap triggers the track callback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnOrderTrackClickListener();
      }
    });
    // Only the click method is bound to this id, so an error for a missing view names just
    // 'showOrderDetails'.
    view = Utils.findRequiredView(source, R.id.order_details, "method 'showOrderDetails'");
    orderDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through because showOrderDetails takes a View parameter.
        target.showOrderDetails(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingOrdersRecyclerViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderId = null;
    target.orderStatus = null;
    target.orderPlacedOn = null;
    target.orderItemsRecyclerView = null;
    target.trackOrderButton = null;

    // Detaching the listeners releases the anonymous classes' reference to the holder.
    trackOrderButtonView.setOnClickListener(null);
    trackOrderButtonView = null;
    orderDetailsView.setOnClickListener(null);
    orderDetailsView = null;
  }
}
