/*
 * Binds the terms text view by ID and attaches debouncing click listeners that call the fragment's
 * three navigation methods. Each clicked view is kept in its own field so that unbind can remove
 * its listener after nulling the text-view field.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ContestTermsAndConditionsFragment_ViewBinding implements Unbinder {
    private ContestTermsAndConditionsFragment target;

    private View view2131296672;

    private View view2131296676;

    private View view2131296707;

    public ContestTermsAndConditionsFragment_ViewBinding(final ContestTermsAndConditionsFragment target, View source) {
        this.target = target;

        View view;
        target.termsAndConditions = Utils.findRequiredViewAsType(source, R.id.terms_and_cond_text_view, "field 'termsAndConditions'", TextView.class);
        // These three views back only click methods, not fields, so the description names the
        // method for the error raised when the ID is missing.
        view = Utils.findRequiredView(source, R.id.contest_all_participants, "method 'openAllParticipantsFragment'");
        view2131296672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAllParticipantsFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id.contest_categories, "method 'openAllContestCategoriesFragment'");
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAllContestCategoriesFragment();
            }
        });
        view = Utils.findRequiredView(source, R.id.contest_winner_icon, "method 'openContestWinnersFragment'");
        view2131296707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openContestWinnersFragment();
            }
        });
    }

    @Override
    public void unbind() {
        ContestTermsAndConditionsFragment target = this.target;
        // Throws on a second call, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.termsAndConditions = null;

        view2131296672.setOnClickListener(null);
        view2131296672 = null;
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
        view2131296707.setOnClickListener(null);
        view2131296707 = null;
    }
}
