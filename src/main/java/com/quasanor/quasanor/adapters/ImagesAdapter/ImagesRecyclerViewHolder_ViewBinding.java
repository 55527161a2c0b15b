/*
 * Wires an ImagesRecyclerViewHolder to its layout: it fills dogImage and crossIcon by id and sends
 * clicks on the cross icon to onEditImageClickedItem. unbind clears both fields and the click
 * listener.
 */
package com.quasanor.quasanor.adapters.ImagesAdapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ImagesRecyclerViewHolder_ViewBinding implements Unbinder {
  private ImagesRecyclerViewHolder target;

  private View crossIconView;

  public ImagesRecyclerViewHolder_ViewBinding(final ImagesRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    target.dogImage = Utils.findRequiredViewAsType(source, R.id.post_add_dog_image, "field 'dogImage'", ImageView.class);
    // The cross icon is both a field and a click source, so it is found once as a plain View and
    // then cast; either step throws if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.post_add_dog_image_cross_icon, "field 'crossIcon' and method 'onEditImageClickedItem'");
    target.crossIcon = Utils.castView(view, R.id.post_add_dog_image_cross_icon, "field 'crossIcon'", ImageView.class);
    crossIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditImageClickedItem();
      }
    });
  }

  @Override
  public void unbind() {
    ImagesRecyclerViewHolder target = this.target;
    // Throws on a second call, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dogImage = null;
    target.crossIcon = null;

    crossIconView.setOnClickListener(null);
    crossIconView = null;
  }
}
