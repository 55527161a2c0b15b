/*
 * Binds WinnersCategoriesFragment's recycler view field and wires three header views to its
 * navigation methods. Each clickable view is kept in its own field so that unbind() can remove its
 * listener. unbind() clears the target first and throws if it is called again.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class WinnersCategoriesFragment_ViewBinding implements Unbinder {
  private WinnersCategoriesFragment target;

  private View view7f0901a0;

  private View view7f0901a4;

  private View view7f0901be;

  public WinnersCategoriesFragment_ViewBinding(final WinnersCategoriesFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout lacks this id, instead of leaving the
    // field null.
    target.contestRecyclerView = Utils.findRequiredViewAsType(source, R.id.contest_recycler_view, "field 'contestRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.contest_all_participants, "method 'openAllParticipantsFragment'");
    view7f0901a0 = view;
    // Debouncing drops quick repeated taps, so a double tap doesn't start two fragment
    // transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAllParticipantsFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.contest_categories, "method 'openAllContestCategoriesFragment'");
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAllContestCategoriesFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.contest_terms_and_conditions, "method 'openContestTermsAndConditionsFragment'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openContestTermsAndConditionsFragment();
      }
    });
  }

  @Override
  public void unbind() {
    WinnersCategoriesFragment target = this.target;
    // Reading and clearing target first makes a second call throw before it touches the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contestRecyclerView = null;

    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
  }
}
