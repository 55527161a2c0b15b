/*
 * Generated binding that finds the required nested RecyclerView in a collection row when the
 * holder binds, and nulls the field on unbind. A missing view fails at bind time, and a second
 * unbind throws IllegalStateException.
 */
package com.quasanor.quasanor.adapters.ordersAdapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ShoppingOrderCollectionRecyclerViewHolder_ViewBinding implements Unbinder {
  private ShoppingOrderCollectionRecyclerViewHolder target;

  @UiThread
  public ShoppingOrderCollectionRecyclerViewHolder_ViewBinding(
      ShoppingOrderCollectionRecyclerViewHolder target, View source) {
    this.target = target;

    target.orderCollectionRv = Utils.findRequiredViewAsType(source, R.id.shopping_order_collection_rv, "field 'orderCollectionRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingOrderCollectionRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCollectionRv = null;
  }
}
