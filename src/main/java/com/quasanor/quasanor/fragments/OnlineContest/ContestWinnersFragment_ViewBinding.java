package com.quasanor.quasanor.fragments.OnlineContest;

import android.view.View;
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
public class ContestWinnersFragment_ViewBinding implements Unbinder {
  private ContestWinnersFragment target;

  @UiThread
  public ContestWinnersFragment_ViewBinding(ContestWinnersFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.prizesRecyclerView = Utils.findRequiredViewAsType(source, R.id.contest_winners_recycler_view, "field 'prizesRecyclerView'", RecyclerView.class);
    target.contestName = Utils.findRequiredViewAsType(source, R.id.contest_winners_contest_name, "field 'contestName'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.contest_winners_no_result, "field 'noResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestWinnersFragment target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prizesRecyclerView = null;
    target.contestName = null;
    target.noResult = null;
  }
}
