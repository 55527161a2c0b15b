/*
 * Links a free dog holder to its card view. The constructor looks up the required image, title and
 * status views by id, stores them in the holder, and attaches a debouncing click handler to
 * free_dog_card_view that calls the holder's click method. unbind nulls the three fields and
 * removes that handler, and it may run only once.
 */
package com.quasanor.quasanor.adapters.freeDogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class FreeDogsRecyclerViewHolder_ViewBinding implements Unbinder {
  private FreeDogsRecyclerViewHolder target;

  private View freeDogCardView;

  @UiThread
  public FreeDogsRecyclerViewHolder_ViewBinding(final FreeDogsRecyclerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has the wrong type. A layout lacking any of these three views therefore fails
    // when the holder is built.
    target.freeDogImage = Utils.findRequiredViewAsType(source, R.id.free_dog_image, "field 'freeDogImage'", ImageView.class);
    target.freeDogTitle = Utils.findRequiredViewAsType(source, R.id.free_dog_title, "field 'freeDogTitle'", TextView.class);
    target.freeDogStatus = Utils.findRequiredViewAsType(source, R.id.free_dog_status, "field 'freeDogStatus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.free_dog_card_view, "method 'OnFreeDogClickedItem'");
    // Saved so that unbind can remove the handler from this same view.
    freeDogCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFreeDogClickedItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeDogsRecyclerViewHolder target = this.target;
    // A second unbind finds target already null and throws here, before any field or handler is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freeDogImage = null;
    target.freeDogTitle = null;
    target.freeDogStatus = null;

    freeDogCardView.setOnClickListener(null);
    freeDogCardView = null;
  }
}
