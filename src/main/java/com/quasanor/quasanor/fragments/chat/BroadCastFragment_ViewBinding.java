package com.quasanor.quasanor.fragments.chat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

/**
 * Binds the fragment's fields to views in its layout. unbind() reverses this.
 */
public class BroadCastFragment_ViewBinding implements Unbinder {
  private BroadCastFragment target;

  @UiThread
  public BroadCastFragment_ViewBinding(BroadCastFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.broadcast_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.broadcast_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.broadcast_no_result, "field 'noResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadCastFragment target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.noResult = null;
  }
}
