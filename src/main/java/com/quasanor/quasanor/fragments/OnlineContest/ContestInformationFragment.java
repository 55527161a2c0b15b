/*
 * Shows one online contest's details and sends the take-part button to the next screen. The
 * details are the image, title, colour-coded status, description, start and end times, day span,
 * enrollment counts with a progress bar, and one row per prize. getInstance stores the contest and
 * the eligibility flag both in fields and as arguments. onCreateView uses the fields, falls back
 * to the arguments, then fills the bound views from the contest. takePart reads the same two
 * values to choose between a toast, an eligibility dialog and the registered-dogs screen. While
 * its view exists, the fragment is published in the shared Config.activeFragment, which
 * onCreateView sets and onDestroyView clears.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.OnlineContest.Contest;
import com.quasanor.quasanor.entities.OnlineContest.winners.OnlineContestPrize;
import com.quasanor.quasanor.fragments.MicroChip.DogRegistrationInfo;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ContestInformationFragment extends Fragment {
    @BindView(R.id.contest_image) CircleImageView contestImage;
    @BindView(R.id.contest_title) TextView contestTitle;
    @BindView(R.id.contest_description) TextView contestDescription;
    @BindView(R.id.contest_start_date) TextView contestStartDate;
    @BindView(R.id.contest_end_date) TextView contestEndDate;
    @BindView(R.id.contest_voting_period) TextView votingPeriod;
    @BindView(R.id.coordinator_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.contest_number_of_participants) TextView contestNumberOfParticipants;
    @BindView(R.id.contest_enrolled_participants) TextView contestNumberOfEnrolledParticipants;
    @BindView(R.id.progress_bar) RoundCornerProgressBar progressBar;
    @BindView(R.id.counter) TextView counter;
    @BindView(R.id.contest_status) TextView contestStatus;
    @BindView(R.id.contest_take_part_button) Button takePartButton;
    @BindView(R.id.prizes_relative_layout) LinearLayout prizesLayout;

    /**
     * Contest shown and acted on; it is null until getInstance sets it or onCreateView restores it
     * from the arguments.
     */
    private Contest onlineContest;
    /**
     * When false, takePart shows the eligibility dialog instead of opening the registered-dogs
     * screen.
     */
    private boolean ownerEligibility;

    /**
     * Both values are also saved in the arguments, so an instance the system recreates reads them
     * back. An instance created any other way has a null contest and takes the error branch of
     * onCreateView.
     */
    public static ContestInformationFragment getInstance(Contest onlineContest, boolean ownerEligibility){
        ContestInformationFragment contestInformationFragment = new ContestInformationFragment();
        contestInformationFragment.onlineContest = onlineContest;
        contestInformationFragment.ownerEligibility = ownerEligibility;
        Bundle args = new Bundle();
        // Gson turns the contest into a JSON string under the key onCreateView reads back, and the
        // boolean goes under its own key.
        args.putString("onlineContest", new Gson().toJson(onlineContest));
        args.putBoolean("ownerEligibility", ownerEligibility);
        contestInformationFragment.setArguments(args);
        return contestInformationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Clean all the views from container when redraw
        if (container!=null){
            container.removeAllViews();
        }

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contest_information, container, false);
        // Binding has to come before any use of the fields below: it fills the @BindView fields
        // and hooks takePart to the button through the matching _ViewBinding class.
        ButterKnife.bind(this, view);

        // Shared static reference to the visible fragment, set to null again in onDestroyView.
        Config.activeFragment = this;
        // Restores only when the field is empty, as after the system recreates the fragment; an
        // instance built by getInstance keeps the objects it was given.
        if (onlineContest==null && getArguments()!=null){
            onlineContest = new Gson().fromJson(getArguments().getString("onlineContest"), Contest.class);
            ownerEligibility = getArguments().getBoolean("ownerEligibility");
        }

        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Paw Pals");

        if (onlineContest!=null){
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(onlineContest.getName());
            Glide.with(getActivity())
                    .load("https://media.pawpals.example/" + onlineContest.getImage())
                    .into(contestImage);
            contestTitle.setText(onlineContest.getName());

            // Only these three status strings change the colour; any other status keeps the
            // layout's default colour, though its text is still shown below.
            if (onlineContest.getStatus().equals("Ongoing")){
                contestStatus.setTextColor(getResources().getColor(R.color.myDiscountColor));
            }else if (onlineContest.getStatus().equals("Upcoming")){
                contestStatus.setTextColor(getResources().getColor(R.color.myYellowColor));
            }else if (onlineContest.getStatus().equals("Closed")){
                contestStatus.setTextColor(getResources().getColor(R.color.myRedColor));
            }

            contestStatus.setText(onlineContest.getStatus());
            // The description arrives as HTML: fromHtml plus toString drops the markup, and trim
            // removes leading and trailing whitespace, so plain text is displayed.
            contestDescription.setText(Html.fromHtml(onlineContest.getDescription()).toString().trim());
            contestStartDate.setText(Utils.formatTime(onlineContest.getStartDate()));
            contestEndDate.setText(Utils.formatTime(onlineContest.getEndDate()));

            // A positive day count is shown with a unit. Zero, a negative span or a parse failure
            // (which also yields 0) shows "--".
            long days = this.calculateDaysDifference();
            if(days > 0)
                votingPeriod.setText(days+" days");
            else votingPeriod.setText("--");

            contestNumberOfParticipants.setText(""+ onlineContest.getMaximumParticipants());
            contestNumberOfEnrolledParticipants.setText( "" + onlineContest.getEnrolledParticipants());
            // The bar's max is the participant cap and its progress the enrolled count. For 12
            // enrolled out of 50, the bar fills 24% and the counter reads "12/50".
            progressBar.setMax(onlineContest.getMaximumParticipants());
            progressBar.setProgress(onlineContest.getEnrolledParticipants());
            counter.setText( onlineContest.getEnrolledParticipants() + "/"
                    + onlineContest.getMaximumParticipants());

            // i gives the 1-based rank of each prize in list order, so the first entry of
            // getOnlineContestPrizes is labelled 1st.
            int i = 0;
            for (OnlineContestPrize onlineContestPrize : onlineContest.getOnlineContestPrizes()){
                LayoutInflater prizesInflater = LayoutInflater.from(getActivity());
                // Each row is inflated with no parent and added to prizesLayout at the end of the
                // loop. Every row uses the same trophy image and appends "rs" to the prize value.
                View prizesView = prizesInflater.inflate(R.layout.contest_info_prizes_layout, null);
                ImageView prizePositionImageView = (ImageView) prizesView.findViewById(R.id.prize_position_image_view);
                TextView prizeValue = (TextView)prizesView.findViewById(R.id.prize_value);
                TextView positionTextView = (TextView)prizesView.findViewById(R.id.position_text_view);

                prizePositionImageView.setImageResource(R.drawable.trophy_1);
                prizeValue.setText(onlineContestPrize.getPrize()+"rs");
                i++;
                // The suffix follows the rank: 1 gives "1st", 2 gives "2nd", 3 gives "3rd", and
                // each rank from 4 up takes "th", e.g. "4th".
                String suffix = "th";
                if (i==1){
                    suffix = "st";
                }else if (i==2){
                    suffix = "nd";
                }else if (i==3){
                    suffix = "rd";
                }

                positionTextView.setText(i+suffix);

                prizesLayout.addView(prizesView);
            }
        }else{
            // Without a contest the whole content is hidden and only an error toast appears;
            // takePart then does nothing, because it also checks for null.
            this.coordinatorLayout.setVisibility(View.GONE);
            Toasty.error(getActivity(), getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Counts whole days between the start and end times, both parsed with the pattern yyyy-MM-dd
     * HH:mm:ss. TimeUnit conversion truncates, so a span of 47 h 59 min gives 1 and one of 23 h
     * gives 0. A string that does not match the pattern lands in the catch, and the method returns
     * 0.
     */
    private long calculateDaysDifference(){
        long days = 0;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate1 = onlineContest.getStartDate();
        String strDate2 = onlineContest.getEndDate();

        Date startDate;
        try {
            startDate = simpleDateFormat.parse(strDate1);
            // Despite its name, this holds the parsed end time.
            Date todayDate  = simpleDateFormat.parse(strDate2);
            long difference = todayDate.getTime() - startDate.getTime();
            days = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * Decides what a tap does: nothing without a contest; a status toast when the contest is not
     * active; the eligibility dialog when the owner is not eligible; a limit toast when enrolled
     * equals the maximum; otherwise the registered-dogs screen.
     */
    @OnClick(R.id.contest_take_part_button)
    public void takePart(){
        if (onlineContest!=null) {
            if (!onlineContest.getIsActive()) {
                Toasty.info(getActivity(), this.onlineContest.getStatus(), Toast.LENGTH_SHORT).show();
            } else {
                if (this.ownerEligibility) {
                    // The contest counts as full only when the enrolled count equals the maximum.
                    if (Objects.equals(this.onlineContest.getEnrolledParticipants(), this.onlineContest.getMaximumParticipants())) {
                        Toasty.info(getActivity(), "Sorry! Maximum limit Reached", Toast.LENGTH_SHORT).show();
                    } else {
                        Bundle bundle = new Bundle();
                        // RegisteredDogsFragment gets the contest id under the key contest_id, and
                        // the transaction goes on the back stack so Back returns to this screen.
                        bundle.putString("contest_id", this.onlineContest.getContestId());

                        RegisteredDogsFragment registeredDogsFragment = new RegisteredDogsFragment();
                        registeredDogsFragment.setArguments(bundle);
                        getFragmentManager().beginTransaction()
                                .replace(R.id.main_frame, registeredDogsFragment)
                                .addToBackStack(this.getClass().getName())
                                .commit();
                    }
                } else {
                    // Dialog for owners who are not eligible. Its register button dismisses it and
                    // opens DogRegistrationInfo on the back stack; its cancel button only
                    // dismisses it. The transparent window background lets the layout's own
                    // background show.
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.contest_eligibility_dialog_box);
                    dialog.setTitle("CANCEL");
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.show();

                    // Looked up on the dialog after setContentView, so these buttons come from the
                    // dialog layout, not from the fragment's view.
                    Button registeredDogButton = (Button) dialog.findViewById(R.id.registered_dog_button);
                    Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);

                    registeredDogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            DogRegistrationInfo dogRegistrationInfo = new DogRegistrationInfo();
                            getFragmentManager().beginTransaction().replace(R.id.main_frame, dogRegistrationInfo)
                                    .addToBackStack(this.getClass().getName())
                                    .commit();
                        }
                    });

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }

    }


    @Override
    public void onDestroyView() {
        // Clears the shared reference set in onCreateView once this view is torn down, without
        // checking which fragment set it last.
        super.onDestroyView();
        Config.activeFragment = null;
    }
}
