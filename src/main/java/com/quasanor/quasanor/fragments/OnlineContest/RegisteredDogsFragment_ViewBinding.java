/*
 * Connects RegisteredDogsFragment's two view fields to the inflated layout and routes Continue
 * clicks to open(). unbind() nulls the fields and removes the listener, and it may run only once.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class RegisteredDogsFragment_ViewBinding implements Unbinder {
  private RegisteredDogsFragment target;

  private View view7f0901c7;

  public RegisteredDogsFragment_ViewBinding(final RegisteredDogsFragment target, View source) {
    this.target = target;

    View view;
    target.rdRecyclerView = Utils.findRequiredViewAsType(source, R.id.registered_dogs_recycler_view, "field 'rdRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'open'");
    target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
    view7f0901c7 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap can't run
    // open() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
  }

  @Override
  public void unbind() {
    RegisteredDogsFragment target = this.target;
    // A second unbind() throws instead of failing on the already-nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdRecyclerView = null;
    target.continueButton = null;

    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
  }
}
