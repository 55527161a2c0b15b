/*
 * Binds the free-dogs grid, its loading spinner and its empty-state text into a BuyPetFragment,
 * and nulls those three fields again on unbind, which throws if called a second time.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class BuyPetFragment_ViewBinding implements Unbinder {
  private BuyPetFragment target;

  public BuyPetFragment_ViewBinding(BuyPetFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the inflated layout or holds
    // a view of another type.
    target.fdRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_dogs_recycler_view, "field 'fdRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.free_dog_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.noDogAvail = Utils.findRequiredViewAsType(source, R.id.no_free_dog_avail, "field 'noDogAvail'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyPetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fdRecyclerView = null;
    target.progressBar = null;
    target.noDogAvail = null;
  }
}
