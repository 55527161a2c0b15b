/*
 * Connects a TopBrandsRecyclerViewHolder to its item view. The constructor looks up the image and
 * name views by id into the holder's fields and attaches a click listener to the card view that
 * calls onBrandCardClicked. unbind undoes all of this and may run only once; a second call throws.
 */
package com.quasanor.quasanor.adapters.TopBrands;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class TopBrandsRecyclerViewHolder_ViewBinding implements Unbinder {
  private TopBrandsRecyclerViewHolder target;

  private View brandCardView;

  @UiThread
  public TopBrandsRecyclerViewHolder_ViewBinding(final TopBrandsRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    target.brandImage = Utils.findRequiredViewAsType(source, R.id.brand_card_image, "field 'brandImage'", ImageView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brand_card_name, "field 'brandName'", TextView.class);
    // The card view is only a click target, so it is kept here for unbind rather than in a holder
    // field.
    view = Utils.findRequiredView(source, R.id.brand_card_view, "method 'onBrandCardClicked'");
    brandCardView = view;
    // The listener is debounced, so a quick double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrandCardClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBrandsRecyclerViewHolder target = this.target;
    // A null target marks a finished unbind, which is why target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandImage = null;
    target.brandName = null;

    // Removing the listener drops the card view's reference to this binding and, through it, to
    // the holder.
    brandCardView.setOnClickListener(null);
    brandCardView = null;
  }
}
