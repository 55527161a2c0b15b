/*
 * Attaches an image holder to its view and later detaches it. A single required lookup of
 * free_dog_related_images serves both the image field and the debouncing click handler, which
 * calls the holder's click method. unbind clears the field and removes the handler.
 */
package com.quasanor.quasanor.adapters.freeDogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class FreeDogImagesRecyclerViewHolder_ViewBinding implements Unbinder {
  private FreeDogImagesRecyclerViewHolder target;

  private View freeDogRelatedImagesView;

  @UiThread
  public FreeDogImagesRecyclerViewHolder_ViewBinding(final FreeDogImagesRecyclerViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.free_dog_related_images, "field 'freeDogImage' and method 'OnFreeDogRelatedImagesClickedItem'");
    // castView checks that the found view is an ImageView. If it is not, it throws an
    // IllegalStateException naming the field, so a wrong layout fails when the holder is built
    // rather than later.
    target.freeDogImage = Utils.castView(view, R.id.free_dog_related_images, "field 'freeDogImage'", ImageView.class);
    // Saved so that unbind can remove the click handler from this exact view.
    freeDogRelatedImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFreeDogRelatedImagesClickedItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeDogImagesRecyclerViewHolder target = this.target;
    // After the first unbind nulls target, any repeat call throws here before it touches the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeDogImage = null;

    freeDogRelatedImagesView.setOnClickListener(null);
    freeDogRelatedImagesView = null;
  }
}
