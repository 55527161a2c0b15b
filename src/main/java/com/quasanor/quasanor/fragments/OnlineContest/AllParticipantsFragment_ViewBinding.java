/*
 * Connects AllParticipantsFragment's annotated fields and click handlers to the views under a
 * given root. The constructor looks up three views by id and stores them in the fragment, then
 * attaches debouncing click listeners to four views that call the fragment's navigation methods.
 * unbind reverses all of this, clearing the fragment's fields and removing the listeners, and may
 * run only once.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the target fragment plus each view that received a listener, so unbind can detach exactly
 * those listeners.
 */
public class AllParticipantsFragment_ViewBinding implements Unbinder {
  private AllParticipantsFragment target;

  private View view7f0800c4;

  private View view7f0802ec;

  private View view7f080310;

  private View view7f080311;

  /**
   * Each lookup goes through findRequiredView or findRequiredViewAsType, which fail when an id is
   * absent from source or, for the typed form, has the wrong view type, instead of leaving a field
   * null.
   */
  public AllParticipantsFragment_ViewBinding(final AllParticipantsFragment target, View source) {
    this.target = target;

    View view;
    target.pRecyclerView = Utils.findRequiredViewAsType(source, R.id.participants_recycler_View, "field 'pRecyclerView'", RecyclerView.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.no_result_layout, "field 'noResultLayout'", RelativeLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.contest_bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    // The categories view and the take-part button both call openAllContestCategoriesFragment, so
    // each gets its own listener bound to the same method.
    view = Utils.findRequiredView(source, R.id.contest_categories, "method 'openAllContestCategoriesFragment'");
    view7f0802ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAllContestCategoriesFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_part_button, "method 'openAllContestCategoriesFragment'");
    view7f0800c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAllContestCategoriesFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.contest_winner_icon, "method 'openContestWinnersFragment'");
    view7f080310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openContestWinnersFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.contest_terms_and_conditions, "method 'openContestTermsAndConditionsFragment'");
    view7f080311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openContestTermsAndConditionsFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllParticipantsFragment target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pRecyclerView = null;
    target.noResultLayout = null;
    target.bottomNavigationView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view7f0802ec.setOnClickListener(null);
    view7f0802ec = null;
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
    view7f080310.setOnClickListener(null);
    view7f080310 = null;
    view7f080311.setOnClickListener(null);
    view7f080311 = null;
  }
}
