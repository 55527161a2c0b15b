/*
 * Shows the contest rules as formatted text and offers three shortcuts: all participants, contest
 * categories and winner categories. onCreateView binds the views, sets the action-bar title and
 * renders the fixed HTML text. Each @OnClick method swaps main_frame for a new fragment. Like the
 * details screen, it records itself in Config.activeFragment when its view is made.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.utils.Config;

public class ContestTermsAndConditionsFragment extends Fragment {

    @BindView(R.id.terms_and_cond_text_view)
    TextView termsAndConditions;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contest_terms_and_conditions, container, false);
        ButterKnife.bind(this, view);
        Config.activeFragment = this;

        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Terms and Conditions");

        // Numbered sections use <b> for headings and <br><br> between items; Html.fromHtml below
        // turns these into bold spans and blank lines instead of showing the tags.
        String tmp = "1.<b>Eligibility</b>:To participate in this contest the dog must be registered with Paw Pals.<br><br>" +
                "2.<b>Submission guidelines</b>: Each picture of a dog should be submitted in a proper Contest category." +
                " Acceptable image types are jpg and jpeg. " +
                "A submission will be considered ineligible if they contain images that are any way " +
                "threatening, abusive, offensive, embarrassing to any person.<br><br>" +
                "3.<b>Prizes</b>: From each category we will announce winners.The prizing for the competition " +
                "will be specified within the competition before you applied. <br><br>" +
                "4.<b>Winner Determination</b>: At the end of each  Voting Period, the top Pet Submissions from " +
                "each category with the highest number of votes from that Voting period will become a winner." +
                "All potential winners will be notified with their registered mobile number.<br><br>" +
                "<b>Note</b>: Paw Pals holds right to use your uploaded information, images, videos " +
                "or any digital content however we want.";
        termsAndConditions.setText(Html.fromHtml(tmp));
        return view;
    }

    /**
     * The transaction is not added to the back stack, so Back does not return to this screen; the
     * same holds for the two methods below.
     */
    @OnClick(R.id.contest_all_participants)
    public void openAllParticipantsFragment(){
        AllParticipantsFragment allParticipantsFragment = new AllParticipantsFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame, allParticipantsFragment).commit();
    }


    @OnClick(R.id.contest_categories)
    public void openAllContestCategoriesFragment(){
        ContestsCategoriesFragment contestsCategoriesFragment = new ContestsCategoriesFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame, contestsCategoriesFragment).commit();
    }

    @OnClick(R.id.contest_winner_icon)
    public void openContestWinnersFragment(){
        WinnersCategoriesFragment winnersCategoriesFragment = new WinnersCategoriesFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame, winnersCategoriesFragment).commit();
    }
}
