/*
 * Fills a BreedsRecyclerViewHolder's image and name fields from the item view and routes clicks on
 * the card view to onBreedCardClicked. unbind nulls the fields and detaches the click listener,
 * and may run only once.
 */
package com.quasanor.quasanor.adapters.breedsAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class BreedsRecyclerViewHolder_ViewBinding implements Unbinder {
  private BreedsRecyclerViewHolder target;

  private View breedCardView;

  @UiThread
  public BreedsRecyclerViewHolder_ViewBinding(final BreedsRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    target.breedImage = Utils.findRequiredViewAsType(source, R.id.breed_card_image, "field 'breedImage'", ImageView.class);
    target.breedName = Utils.findRequiredViewAsType(source, R.id.breed_card_name, "field 'breedName'", TextView.class);
    // The card view is only a click target, so it is kept here rather than in a holder field.
    // findRequiredView throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.breed_card_view, "method 'onBreedCardClicked'");
    breedCardView = view;
    // The listener is debounced, so a rapid double tap reports one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBreedCardClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BreedsRecyclerViewHolder target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.breedImage = null;
    target.breedName = null;

    // Detaching removes the card view's reference back to this binding and its holder.
    breedCardView.setOnClickListener(null);
    breedCardView = null;
  }
}
