/*
 * Binds a DogImagesRecyclerViewHolder to its view. A single id lookup serves both the freeDogImage
 * field and the click handler, and unbind reverses both.
 */
package com.quasanor.quasanor.adapters.dogImagesList;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class DogImagesRecyclerViewHolder_ViewBinding implements Unbinder {
  private DogImagesRecyclerViewHolder target;

  private View freeDogImageView;

  @UiThread
  public DogImagesRecyclerViewHolder_ViewBinding(DogImagesRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent. castView then throws if
    // the view is not an ImageView. Both messages include the quoted descriptions.
    view = Utils.findRequiredView(source, R.id.free_dog_related_images, "field 'freeDogImage' and method 'onDogExtraImageItemClickListener'");
    target.freeDogImage = Utils.castView(view, R.id.free_dog_related_images, "field 'freeDogImage'", ImageView.class);
    freeDogImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDogExtraImageItemClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DogImagesRecyclerViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeDogImage = null;

    freeDogImageView.setOnClickListener(null);
    freeDogImageView = null;
  }
}
