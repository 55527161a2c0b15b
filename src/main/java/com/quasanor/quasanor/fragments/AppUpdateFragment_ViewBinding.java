/*
 * Wires the update button in the AppUpdateFragment layout to the fragment's openAppStore method,
 * and undoes that wiring on unbind.
 */
package com.quasanor.quasanor.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class AppUpdateFragment_ViewBinding implements Unbinder {
  private AppUpdateFragment target;

  private View updateButton;

  public AppUpdateFragment_ViewBinding(final AppUpdateFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.update_button, "method 'openAppStore'");
    updateButton = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread runs again, so a fast
    // double tap calls openAppStore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openAppStore();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener still holds the fragment through the captured target, so it has to be removed
    // as well as the field being nulled.
    updateButton.setOnClickListener(null);
    updateButton = null;
  }
}
