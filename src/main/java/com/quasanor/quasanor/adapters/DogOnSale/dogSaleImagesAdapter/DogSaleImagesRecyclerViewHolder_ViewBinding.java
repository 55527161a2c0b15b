/*
 * Does the view lookups and click wiring behind ButterKnife.bind: the constructor finds the image
 * view and the cross icon in the item view, and unbind later detaches and clears them.
 */
package com.quasanor.quasanor.adapters.DogOnSale.dogSaleImagesAdapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class DogSaleImagesRecyclerViewHolder_ViewBinding implements Unbinder {
  private DogSaleImagesRecyclerViewHolder target;

  private View crossIconView;

  @UiThread
  public DogSaleImagesRecyclerViewHolder_ViewBinding(final DogSaleImagesRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    target.dogImage = Utils.findRequiredViewAsType(source, R.id.dog_sale_image, "field 'dogImage'", ImageView.class);
    // findRequiredView throws if the layout lacks the cross icon; the view is kept in a field so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.dog_sale_image_cross_icon, "method 'onCrossImageClicked'");
    crossIconView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // sends one removal request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrossImageClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DogSaleImagesRecyclerViewHolder target = this.target;
    // Calling unbind a second time throws rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dogImage = null;

    crossIconView.setOnClickListener(null);
    crossIconView = null;
  }
}
