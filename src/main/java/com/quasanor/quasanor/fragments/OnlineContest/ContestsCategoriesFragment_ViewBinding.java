/*
 * Ties the categories fragment's RecyclerView field and its three navigation handlers to views in
 * the inflated layout, and undoes this in unbind. Each lookup requires the view to exist and fails
 * otherwise, and each clickable view is kept in a field so that unbind can remove its listener.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ContestsCategoriesFragment_ViewBinding implements Unbinder {
    private ContestsCategoriesFragment target;

    private View view7f0901a0;
    private View view7f0901c3;
    private View view7f0901be;

    /**
     * Called with the fragment's root view from ButterKnife.bind; each of the three listeners
     * calls a method that replaces the main frame.
     */
    public ContestsCategoriesFragment_ViewBinding(final ContestsCategoriesFragment target, View source) {
        this.target = target;

        View view;
        target.contestRecyclerView = Utils.findRequiredViewAsType(source, R.id.contest_recycler_view, "field 'contestRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.contest_all_participants, "method 'openAllParticipantsFragment'");
        view7f0901a0 = view;
        // Drops a repeat click that arrives before the previous one has been handled, so a double
        // tap does not commit two transactions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAllParticipantsFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id.contest_winner_icon, "method 'openContestWinnersFragment'");
        view7f0901c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openContestWinnersFragment();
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
        ContestsCategoriesFragment target = this.target;
        // A second unbind on the same instance throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's onDestroyView also nulls this field and its adapter, so either path
        // leaves it cleared.
        target.contestRecyclerView = null;

        view7f0901a0.setOnClickListener(null);
        view7f0901a0 = null;
        view7f0901c3.setOnClickListener(null);
        view7f0901c3 = null;
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
    }
}
