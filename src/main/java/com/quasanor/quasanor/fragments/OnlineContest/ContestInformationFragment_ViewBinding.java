/*
 * Connects ContestInformationFragment's @BindView fields to the views of its inflated layout by
 * ID, and makes a tap on the take-part button call takePart. ButterKnife.bind in the fragment
 * builds this object with the fragment and the root view, before the fragment touches any bound
 * field. unbind reverses each step: it nulls the fields, removes the button's listener and refuses
 * a second call.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.quasanor.quasanor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContestInformationFragment_ViewBinding implements Unbinder {
    private ContestInformationFragment target;

    /**
     * Holds the button view only so that unbind can detach the click listener set in the
     * constructor.
     */
    private View view2131296701;

    public ContestInformationFragment_ViewBinding(final ContestInformationFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field when the layout lacks the ID or the
        // view has another type, so the layout and the fields must stay in step.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RoundCornerProgressBar.class);
        target.contestImage = Utils.findRequiredViewAsType(source, R.id.contest_image, "field 'contestImage'", CircleImageView.class);
        target.contestTitle = Utils.findRequiredViewAsType(source, R.id.contest_title, "field 'contestTitle'", TextView.class);
        target.contestStatus = Utils.findRequiredViewAsType(source, R.id.contest_status, "field 'contestStatus'", TextView.class);
        target.contestDescription = Utils.findRequiredViewAsType(source, R.id.contest_description, "field 'contestDescription'", TextView.class);
        target.contestStartDate = Utils.findRequiredViewAsType(source, R.id.contest_start_date, "field 'contestStartDate'", TextView.class);
        target.contestEndDate = Utils.findRequiredViewAsType(source, R.id.contest_end_date, "field 'contestEndDate'", TextView.class);
        target.votingPeriod = Utils.findRequiredViewAsType(source, R.id.contest_voting_period, "field 'votingPeriod'", TextView.class);
        target.contestNumberOfParticipants = Utils.findRequiredViewAsType(source, R.id.contest_number_of_participants, "field 'contestNumberOfParticipants'", TextView.class);
        target.contestNumberOfEnrolledParticipants = Utils.findRequiredViewAsType(source, R.id.contest_enrolled_participants, "field 'contestNumberOfEnrolledParticipants'", TextView.class);
        target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
        // The button backs both a field and a click method, so it is found once, then cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.contest_take_part_button, "field 'takePartButton' and method 'takePart'");
        target.takePartButton = Utils.castView(view, R.id.contest_take_part_button, "field 'takePartButton'", Button.class);
        view2131296701 = view;
        // The debouncing listener suppresses repeat taps delivered before it re-enables itself, so
        // a quick double tap calls takePart once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePart();
            }
        });
        target.prizesLayout = Utils.findRequiredViewAsType(source, R.id.prizes_relative_layout, "field 'prizesLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContestInformationFragment target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorLayout = null;
        target.progressBar = null;
        target.contestImage = null;
        target.contestTitle = null;
        target.contestStatus = null;
        target.contestDescription = null;
        target.contestStartDate = null;
        target.contestEndDate = null;
        target.votingPeriod = null;
        target.contestNumberOfParticipants = null;
        target.contestNumberOfEnrolledParticipants = null;
        target.counter = null;
        target.takePartButton = null;
        target.prizesLayout = null;

        // Detaching the listener drops the button's hold on the fragment through the anonymous
        // listener.
        view2131296701.setOnClickListener(null);
        view2131296701 = null;
    }
}
