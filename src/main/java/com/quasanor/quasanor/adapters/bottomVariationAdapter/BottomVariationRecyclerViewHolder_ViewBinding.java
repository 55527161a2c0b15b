/*
 * Connects a BottomVariationRecyclerViewHolder to its chip. One view serves both as the termText
 * field and as the click target that calls onTermClicked. unbind clears the field and the listener
 * and may run only once.
 */
package com.quasanor.quasanor.adapters.bottomVariationAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class BottomVariationRecyclerViewHolder_ViewBinding implements Unbinder {
  private BottomVariationRecyclerViewHolder target;

  private View bottomVariationTerm;

  @UiThread
  public BottomVariationRecyclerViewHolder_ViewBinding(final BottomVariationRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.bottom_variation_term, "field 'termText' and method 'onTermClicked'");
    target.termText = Utils.castView(view, R.id.bottom_variation_term, "field 'termText'", TextView.class);
    // The view is kept here so unbind can remove the listener after target.termText has been set
    // to null.
    bottomVariationTerm = view;
    // The listener is debounced, so taps in quick succession reach the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomVariationRecyclerViewHolder target = this.target;
    // A second unbind throws here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termText = null;

    // Removing the listener drops the chip's reference to this binding and its holder.
    bottomVariationTerm.setOnClickListener(null);
    bottomVariationTerm = null;
  }
}
