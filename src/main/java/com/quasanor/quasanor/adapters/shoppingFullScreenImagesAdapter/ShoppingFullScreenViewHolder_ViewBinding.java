/*
 * Looks up the holder's one required ImageView and stores it in shoppingImages; unbind clears that
 * field and throws IllegalStateException if called again.
 */
package com.quasanor.quasanor.adapters.shoppingFullScreenImagesAdapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ShoppingFullScreenViewHolder_ViewBinding implements Unbinder {
  private ShoppingFullScreenViewHolder target;

  public ShoppingFullScreenViewHolder_ViewBinding(ShoppingFullScreenViewHolder target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or that view is not an ImageView.
    target.shoppingImages = Utils.findRequiredViewAsType(source, R.id.free_dog_related_images, "field 'shoppingImages'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShoppingFullScreenViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingImages = null;
  }
}
