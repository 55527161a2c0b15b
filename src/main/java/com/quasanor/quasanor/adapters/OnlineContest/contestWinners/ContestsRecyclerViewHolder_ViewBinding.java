/*
 * Finds the inner winners list and the position heading of a ContestsRecyclerViewHolder by id and
 * assigns them. It throws IllegalStateException if either id is absent or the view has the wrong
 * type. unbind nulls both fields and can run once; a second call throws because target is already
 * cleared.
 */
package com.quasanor.quasanor.adapters.OnlineContest.contestWinners;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ContestsRecyclerViewHolder_ViewBinding implements Unbinder {
  private ContestsRecyclerViewHolder target;

  @UiThread
  public ContestsRecyclerViewHolder_ViewBinding(ContestsRecyclerViewHolder target, View source) {
    this.target = target;

    target.contestPrizesList = Utils.findRequiredViewAsType(source, R.id.contest_prizes_recycler_view, "field 'contestPrizesList'", RecyclerView.class);
    target.positionHeading = Utils.findRequiredViewAsType(source, R.id.position_heading, "field 'positionHeading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestsRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contestPrizesList = null;
    target.positionHeading = null;
  }
}
