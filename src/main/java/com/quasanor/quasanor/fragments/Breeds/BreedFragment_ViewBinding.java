/*
 * Connects BreedFragment's fields to views in an inflated layout and routes taps on the count
 * button to moveToTop; unbind undoes both and may run only once.
 */
package com.quasanor.quasanor.fragments.Breeds;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class BreedFragment_ViewBinding implements Unbinder {
  private BreedFragment target;

  /**
   * Keeps the button so unbind can remove its click listener.
   */
  private View view7f090445;

  public BreedFragment_ViewBinding(final BreedFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist and be of the named type; the text names the field in
    // any error.
    view = Utils.findRequiredView(source, R.id.number_of_dogs_button, "field 'numberOfDogsButton' and method 'moveToTop'");
    target.numberOfDogsButton = Utils.castView(view, R.id.number_of_dogs_button, "field 'numberOfDogsButton'", Button.class);
    view7f090445 = view;
    // The debouncing listener ignores rapid repeat taps before calling moveToTop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToTop();
      }
    });
    target.breedRecyclerView = Utils.findRequiredViewAsType(source, R.id.breed_recycler_view, "field 'breedRecyclerView'", RecyclerView.class);
    target.noPostFound = Utils.findRequiredViewAsType(source, R.id.breed_search_result, "field 'noPostFound'", TextView.class);
  }

  @Override
  public void unbind() {
    BreedFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberOfDogsButton = null;
    target.breedRecyclerView = null;
    target.noPostFound = null;

    view7f090445.setOnClickListener(null);
    view7f090445 = null;
  }
}
