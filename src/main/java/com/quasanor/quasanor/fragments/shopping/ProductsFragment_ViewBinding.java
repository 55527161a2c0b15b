/*
 * Connects ProductsFragment's fields to views in the inflated layout and routes clicks on the
 * product-count button to moveToTop(). The constructor fills the fields and sets the listener;
 * unbind() undoes both, and works only once.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quasanor.quasanor.R;

public class ProductsFragment_ViewBinding implements Unbinder {
  private ProductsFragment target;

  /**
   * Kept only so unbind() can detach the click listener from the button after the fragment's
   * fields are cleared.
   */
  private View viewNumberOfProductsButton;

  public ProductsFragment_ViewBinding(final ProductsFragment target, View source) {
    this.target = target;

    View view;
    target.prdRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_product_fragment, "field 'prdRecyclerView'", RecyclerView.class);
    target.productResult = Utils.findRequiredViewAsType(source, R.id.products_search_result, "field 'productResult'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the error text names both users
    // of a missing id.
    view = Utils.findRequiredView(source, R.id.number_of_products_button, "field 'numberOfProducts' and method 'moveToTop'");
    target.numberOfProducts = Utils.castView(view, R.id.number_of_products_button, "field 'numberOfProducts'", Button.class);
    viewNumberOfProductsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToTop();
      }
    });
  }

  @Override
  public void unbind() {
    ProductsFragment target = this.target;
    // this.target doubles as the bound flag: it is null after the first unbind(), so a repeated
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prdRecyclerView = null;
    target.productResult = null;
    target.numberOfProducts = null;

    viewNumberOfProductsButton.setOnClickListener(null);
    viewNumberOfProductsButton = null;
  }
}
