/*
 * Covers the online contest screens behind the guess-dog home tile. That tile opens the
 * participants list, and a bottom bar switches between contest categories, winners and all
 * participants. The take-part path runs from a contest's information screen through registered
 * dogs and the photo cropper to an upload to the stub server. The field main is set by
 * openCategories or by startMain, and click(int), list(int) and openContest all look up views in
 * the fragment in front of it, so main has to be set first. dog() adds registrations to the
 * signed-in user, so signIn has to run before it. Tests alter server.pets, or stop and restart the
 * server, to produce limits, refusals and failed calls.
 */
package com.quasanor.quasanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fxn.pix.Pix;
import com.quasanor.quasanor.fragments.MicroChip.DogRegistrationInfo;
import com.quasanor.quasanor.fragments.OnlineContest.AllParticipantsFragment;
import com.quasanor.quasanor.fragments.OnlineContest.ContestInformationFragment;
import com.quasanor.quasanor.fragments.OnlineContest.ContestTermsAndConditionsFragment;
import com.quasanor.quasanor.fragments.OnlineContest.ContestUploadVideoOrImageFragment;
import com.quasanor.quasanor.fragments.OnlineContest.ContestWinnersFragment;
import com.quasanor.quasanor.fragments.OnlineContest.ContestsCategoriesFragment;
import com.quasanor.quasanor.fragments.OnlineContest.ImageCropperFragment;
import com.quasanor.quasanor.fragments.OnlineContest.RegisteredDogsFragment;
import com.quasanor.quasanor.fragments.OnlineContest.WinnersCategoriesFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ContestTest extends AppTestBase {
    /**
     * The activity under test. It is set by openCategories or startMain and read by every helper
     * below.
     */
    private MainActivity main;

    @Test
    public void categoriesShowStatusColoursAndBottomNavigation() throws Exception {
        openCategories();
        RecyclerView list = list(R.id.contest_recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        // The status colours follow the four stub contests in order: Ongoing uses myDiscountColor,
        // Closed myRedColor and Upcoming myYellowColor.
        int[] colours = {R.color.myDiscountColor, R.color.myDiscountColor, R.color.myRedColor, R.color.myYellowColor};
        String[] statuses = {"Ongoing", "Ongoing", "Closed", "Upcoming"};
        for (int i = 0; i < 4; i++) {
            TextView status = row(list, i).findViewById(R.id.contest_status);
            assertEquals(statuses[i], status.getText().toString());
            assertEquals(main.getResources().getColor(colours[i]), status.getCurrentTextColor());
        }
        // Each tab of the bottom bar swaps the fragment in front, and the categories tab brings
        // the category list back.
        click(R.id.contest_winner_icon);
        assertTrue(front(main) instanceof WinnersCategoriesFragment);
        click(R.id.contest_categories);
        click(R.id.contest_all_participants);
        assertTrue(front(main) instanceof AllParticipantsFragment);
        click(R.id.contest_categories);
        assertTrue(front(main) instanceof ContestsCategoriesFragment);
    }

    @Test
    public void informationShowsContestAndTakePartOpensRegisteredDogs() throws Exception {
        signIn();
        dog("Rex");
        openCategories();
        // Position 0 is Cutest Puppy. Its counter reads entries over limit ("4/50"), and it has
        // three prize rows.
        View info = openContest(0);
        assertEquals("Cutest Puppy", text(info, R.id.contest_title));
        assertEquals("Dogs under one year. One photo per dog.", text(info, R.id.contest_description));
        assertEquals("30 days", text(info, R.id.contest_voting_period));
        assertEquals("4/50", text(info, R.id.counter));
        ViewGroup prizes = info.findViewById(R.id.prizes_relative_layout);
        assertEquals(3, prizes.getChildCount());
        assertEquals("5000rs", text(prizes.getChildAt(0), R.id.prize_value));
        assertEquals("2nd", text(prizes.getChildAt(1), R.id.position_text_view));
        // recreate() replaces the fragment, so its view is looked up again through front(main).
        main = recreate();
        assertEquals("Cutest Puppy", text(front(main).getView(), R.id.contest_title));

        click(R.id.contest_take_part_button);
        assertTrue(front(main) instanceof RegisteredDogsFragment);
    }

    @Test
    public void takePartRefusesFullOrClosedContestsAndAsksForRegistration() throws Exception {
        signIn();
        Map<String, Object> rex = dog("Rex");
        // Rex is entered into contest 802 before any list loads, so that entry is already in the
        // server's participant data when the counters are read.
        enter(rex, "802");
        openCategories();
        openContest(1);
        assertEquals("4/4", text(front(main).getView(), R.id.counter));
        // At 4/4, take part refuses with the limit toast and the information screen stays in
        // front.
        click(R.id.contest_take_part_button);
        assertEquals("Sorry! Maximum limit Reached", toast());
        assertTrue(front(main) instanceof ContestInformationFragment);
        back(main);
        openContest(3);
        // For the Upcoming contest, take part only shows the status as a toast.
        click(R.id.contest_take_part_button);
        assertEquals("Upcoming", toast());

        // The same map sits in user.dogRegistrations, so changing it in place changes what the
        // stub serves. With no Paid dog left, take part is expected to open a dialog whose button
        // closes it and leads to DogRegistrationInfo.
        rex.put("status", "Payment Failed");
        back(main);
        // Passing through all participants and back to categories rebuilds the category list
        // before contest 0 is opened again.
        click(R.id.contest_all_participants);
        click(R.id.contest_categories);
        openContest(0);
        click(R.id.contest_take_part_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.registered_dog_button));
        assertFalse(dialog.isShowing());
        assertTrue(front(main) instanceof DogRegistrationInfo);
    }

    @Test
    public void termsShowRulesAndLinkOn() throws Exception {
        openCategories();
        click(R.id.contest_terms_and_conditions);
        assertTrue(front(main) instanceof ContestTermsAndConditionsFragment);
        // The terms text opens with the eligibility rule.
        assertTrue(text(front(main).getView(), R.id.terms_and_cond_text_view)
                .startsWith("1.Eligibility:To participate in this contest the dog must be registered"));
        click(R.id.contest_winner_icon);
        assertTrue(front(main) instanceof WinnersCategoriesFragment);
    }

    @Test
    public void registeredDogsMarkEnteredDogsAndNeedOnePicked() throws Exception {
        signIn();
        // Max is already entered in contest 801 (position 0), Rex is paid and Bo's payment is
        // pending.
        enter(dog("Max"), "801");
        dog("Rex");
        dog("Bo").put("status", "Payment Pending");
        openCategories();
        openContest(0);
        click(R.id.contest_take_part_button);
        RecyclerView dogs = list(R.id.registered_dogs_recycler_view);
        // Only two rows appear, Max and Rex; Bo, whose payment is pending, is left out.
        assertEquals(2, dogs.getAdapter().getItemCount());
        // Max's row shows the already-participated note in place of his name and checkbox, so he
        // cannot be ticked again.
        View max = row(dogs, 0);
        assertEquals("Max have already participated in this contest", text(max, R.id.already_participated_text_view));
        assertTrue(max.findViewById(R.id.already_participated_text_view).isShown());
        assertFalse(max.findViewById(R.id.registered_dog_name).isShown());
        assertFalse(max.findViewById(R.id.registered_dog_check_box).isShown());
        assertEquals("Name: Rex", text(row(dogs, 1), R.id.registered_dog_name));

        // Continuing with nothing ticked gives a toast and leaves the screen in place.
        click(R.id.continue_button);
        assertEquals("OOPS! Select at least one dog", toast());
        row(dogs, 1).findViewById(R.id.registered_dog_check_box).performClick();
        click(R.id.continue_button);
        assertTrue(front(main) instanceof ContestUploadVideoOrImageFragment);
        ViewGroup chosen = front(main).getView().findViewById(R.id.contest_upload_dogs_layout);
        assertEquals(1, chosen.getChildCount());
        // Each chosen dog is listed as its name with the breed in parentheses. Pug comes from
        // dog().
        assertEquals("Rex (Pug)", ((TextView) chosen.getChildAt(0)).getText().toString());
    }

    @Test
    public void uploadSendsTheCroppedPhotoForTheChosenDog() throws Exception {
        signIn();
        Map<String, Object> rex = dog("Rex");
        // Opens contest 0 and ticks row 0, Rex, the only registration.
        openUpload(0, 0);
        pickAndCrop();
        // The upload screen's arguments go into its saved state, which one binder transaction
        // (1 MB) carries.
        Parcel saved = Parcel.obtain();
        front(main).getArguments().writeToParcel(saved, 0);
        // The bound of 100000 bytes keeps the arguments far under that transaction size, so the
        // crop, over 2 MB as PNG (see pickAndCrop), must not travel in them.
        assertTrue(saved.dataSize() < 100000);
        // The server checks the registration's status on upload. A status other than Paid makes it
        // refuse, and its message appears as the toast.
        rex.put("status", "Payment Failed");
        click(R.id.contest_upload_button);
        assertEquals("The selected dog registration id is invalid.", toast());
        rex.put("status", "Paid");
        click(R.id.contest_upload_button);
        // A successful upload returns to the contest's information screen.
        assertEquals("Uploaded Successfully", toast());
        assertTrue(front(main) instanceof ContestInformationFragment);
        // The newest participant entry belongs to contest 801 and holds the same registration map.
        // Its image key is a file the stub stored in server.uploads.
        Map<String, Object> entry = server.pets.participants.get(server.pets.participants.size() - 1);
        assertEquals("801", entry.get("contest_id"));
        assertEquals(rex, entry.get("dog"));
        assertTrue(server.uploads.containsKey(entry.get("image")));
    }

    @Test
    public void uploadShowsTheServersRefusal() throws Exception {
        signIn();
        dog("Rex");
        dog("Max");
        // Contest 1 is opened with rows 0 and 1 both ticked, and the test expects the server to
        // refuse with its limit message.
        openUpload(1, 0, 1);
        pickAndCrop();
        int before = server.pets.participants.size();
        click(R.id.contest_upload_button);
        assertEquals("Sorry! Maximum limit Reached", toast());
        // The refusal adds no participant and leaves the upload screen in front.
        assertEquals(before, server.pets.participants.size());
        assertTrue(front(main) instanceof ContestUploadVideoOrImageFragment);
    }

    @Test
    public void participantsArePagedUnderThePopularStrip() throws Exception {
        signIn();
        main = startMain();
        click(R.id.guess_dog_home_layout);
        RecyclerView list = list(R.id.participants_recycler_View);
        // Eleven rows on the first page: row 0 is the popular strip and the other ten are
        // participants.
        assertEquals(11, list.getAdapter().getItemCount());
        // The strip holds its own nested list of five popular participants, led by Simba with 40
        // votes.
        RecyclerView popular = row(list, 0).findViewById(R.id.popular_participants_recycler_View);
        assertEquals(5, popular.getAdapter().getItemCount());
        View top = popular.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Simba", text(top, R.id.popular_participant_name));
        assertEquals("Votes: 40", text(top, R.id.popular_participant_votes));
        assertEquals("Bruno", text(row(list, 1), R.id.participants_name));

        // Reaching row 10 loads the second page of two more participants, 11 + 2 = 13. Reaching
        // row 12 loads nothing more.
        row(list, 10);
        assertEquals(13, list.getAdapter().getItemCount());
        row(list, 12);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void participantsShowNoResultAndLoginOn401() throws Exception {
        signIn();
        // With no participants, the no-result layout shows, and its take part button leads to the
        // categories.
        server.pets.participants.clear();
        main = startMain();
        click(R.id.guess_dog_home_layout);
        assertEquals(View.VISIBLE, front(main).getView().findViewById(R.id.no_result_layout).getVisibility());
        click(R.id.take_part_button);
        assertTrue(front(main) instanceof ContestsCategoriesFragment);

        // With the tokens cleared, the next participants load is refused. The app opens
        // LoginActivity and removes the stored ACCESS_TOKEN.
        server.tokens.clear();
        click(R.id.contest_all_participants);
        assertOpened(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        assertNull(prefs().getString("ACCESS_TOKEN", null));
    }

    @Test
    public void voteOnceThenAlreadyVotedAndClosedContestLeadsToWinners() throws Exception {
        signIn();
        main = startMain();
        click(R.id.guess_dog_home_layout);
        RecyclerView list = list(R.id.participants_recycler_View);
        // A vote that could not be sent is taken back, so the next click sends it.
        int port = serverPort();
        server.stop();
        click(row(list, 1).findViewById(R.id.participants_like_button));
        server.start(port);
        click(row(list, 1).findViewById(R.id.participants_like_button));
        assertEquals("Voted Successfully", toast());
        // The vote is stored under participant 907 together with the user's id.
        assertTrue(server.pets.votes.get("907").contains(user.id));
        click(row(list, 1).findViewById(R.id.participants_like_button));
        assertEquals("Already Voted", toast());

        click(R.id.contest_categories);
        click(R.id.contest_all_participants);
        list = list(R.id.participants_recycler_View);
        // Cleared so the assertion after the next click cannot be met by the "Already Voted" toast
        // shown earlier.
        ShadowToast.reset();
        click(row(list, 1).findViewById(R.id.participants_like_button));
        assertEquals("Already Voted", toast());
        // A freshly loaded list still knows about the vote, and the server holds a single vote, so
        // the repeated clicks sent nothing more.
        assertEquals(1, server.pets.votes.get("907").size());

        // Row 9 belongs to the closed contest Festive Look. Its card shows the vote count, and its
        // like button opens a dialog that names the contest and links to the results.
        View closed = row(list, 9);
        assertEquals("Votes: 12", text(closed, R.id.no_of_votes));
        click(closed.findViewById(R.id.participants_like_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Festive Look contest is closed. To check the results click on see result button.",
                text(dialog.findViewById(android.R.id.content), R.id.contest_over_title));
        click(dialog.findViewById(R.id.contest_see_result_button));
        assertTrue(front(main) instanceof WinnersCategoriesFragment);
    }

    @Test
    public void contestNotificationOpensWinnersWithPrizesAndMedals() throws Exception {
        signIn();
        // A push of type online_contest, once tapped, opens the winners categories.
        push("notification_type", "online_contest", "title", "Results are out", "body", "See the winners");
        main = startMain(notificationTap());
        assertTrue(front(main) instanceof WinnersCategoriesFragment);

        RecyclerView list = list(R.id.contest_recycler_view);
        // Row 2, the closed contest, shows the see-result link. The ongoing contest at row 0 only
        // toasts its status when tapped.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.contest_see_result).getVisibility());
        click(row(list, 0).findViewById(R.id.relative_layout));
        assertEquals("Ongoing", toast());
        click(row(list, 2).findViewById(R.id.relative_layout));
        assertTrue(front(main) instanceof ContestWinnersFragment);
        assertEquals("Festive Look", text(front(main).getView(), R.id.contest_winners_contest_name));

        RecyclerView prizes = list(R.id.contest_winners_recycler_view);
        // Three position rows. The second position holds two winners, and each winner's medal
        // drawable follows the position: gold, silver, bronze.
        assertEquals(3, prizes.getAdapter().getItemCount());
        String[][] winners = {{"Simba"}, {"Rocky", "Coco"}, {"Bella"}};
        String[] headings = {"1st Position", "2nd Position", "3rd Position"};
        int[] medals = {R.drawable.gold_medal, R.drawable.silver_medal, R.drawable.bronze_medal};
        for (int i = 0; i < 3; i++) {
            View row = row(prizes, i);
            assertEquals(headings[i], text(row, R.id.position_heading));
            RecyclerView names = row.findViewById(R.id.contest_prizes_recycler_view);
            assertEquals(winners[i].length, names.getAdapter().getItemCount());
            for (int j = 0; j < winners[i].length; j++) {
                View winner = names.findViewHolderForAdapterPosition(j).itemView;
                assertEquals(winners[i][j], text(winner, R.id.contest_winner_name));
                ImageView medal = winner.findViewById(R.id.contest_medal_image);
                assertEquals(medals[i], shadowOf(medal.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void failedPageCallLetsLaterScrollsLoadAgain() throws Exception {
        signIn();
        main = startMain();
        click(R.id.guess_dog_home_layout);
        RecyclerView list = list(R.id.participants_recycler_View);
        int port = serverPort();
        // With the server down, reaching row 10 makes the page call fail. After the restart, a
        // one-pixel scroll up and back down retries, and the page arrives. The test needs a failed
        // call to leave paging open for another try.
        server.stop();
        row(list, 10);
        server.start(port);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void recycledCardsShowOnlyTheirOwnResultLinkAndVotes() throws Exception {
        signIn();
        main = startMain();
        click(R.id.guess_dog_home_layout);
        RecyclerView list = list(R.id.participants_recycler_View);
        // Loads both pages, then returns to the top, so the rows asked for below are bound into
        // views that were recycled.
        row(list, 10);
        row(list, 12);
        row(list, 0);
        for (int i = 1; i < 13; i++) {
            View card = row(list, i);
            // Only cards of the closed Festive Look contest show the vote count. A recycled card
            // must not keep the visibility left by the card it showed before.
            boolean closed = text(card, R.id.participated_in).equals("Festive Look");
            assertEquals(closed ? View.VISIBLE : View.GONE, card.findViewById(R.id.no_of_votes).getVisibility());
        }

        // Eight copies of contest 0 with new ids and slugs bring the list to twelve contests. As
        // copies of an ongoing contest, they should carry no result link.
        for (int i = 0; i < 8; i++) {
            Map<String, Object> contest = new HashMap<>(server.pets.contests.get(0));
            contest.put("contest_id", "7" + i);
            contest.put("slug", "more-" + i);
            server.pets.contests.add(contest);
        }
        click(R.id.contest_winner_icon);
        list = list(R.id.contest_recycler_view);
        // Scrolling to the last row and back forces the cards to be recycled.
        row(list, 11);
        row(list, 0);
        for (int i = 0; i < 12; i++) {
            View card = row(list, i);
            boolean declared = text(card, R.id.contest_category_name).equals("Festive Look");
            assertEquals(declared ? View.VISIBLE : View.GONE, card.findViewById(R.id.contest_see_result).getVisibility());
        }
    }

    /**
     * Signs in only when there is no user yet, so a test that signed in and added dogs keeps those
     * registrations.
     */
    private void openCategories() throws Exception {
        if (user == null) {
            signIn();
        }
        main = startMain();
        click(R.id.guess_dog_home_layout);
        click(R.id.contest_categories);
    }

    /**
     * Clicking the row's relative_layout opens the contest. The helper returns the new front
     * fragment's view for reading.
     */
    private View openContest(int position) {
        click(row(list(R.id.contest_recycler_view), position).findViewById(R.id.relative_layout));
        return front(main).getView();
    }

    /** Categories, the contest at position, take part, tick the given dogs, continue. */
    private void openUpload(int contest, int... dogs) throws Exception {
        openCategories();
        openContest(contest);
        click(R.id.contest_take_part_button);
        RecyclerView list = list(R.id.registered_dogs_recycler_view);
        for (int dog : dogs) {
            row(list, dog).findViewById(R.id.registered_dog_check_box).performClick();
        }
        click(R.id.continue_button);
    }

    /** Select photo, pick a 16:9 camera-size image in Pix, rotate, snap, crop, and come back to the upload screen. */
    private void pickAndCrop() throws Exception {
        // Select opens the cropper, and its select button starts Pix for a result.
        click(R.id.contest_upload_select_button);
        assertTrue(front(main) instanceof ImageCropperFragment);
        click(R.id.select_image_button);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertOpened(Pix.class, pick);
        File image = new File(main.getCacheDir(), "dog.jpg");
        // A 1920 by 1080 picture, which is 16:9. The fixed seed gives the same pixels on every
        // run.
        int[] pixels = new int[1920 * 1080];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000); // a photo's detail: its PNG crop is over 2 MB
        }
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(pixels, 1920, 1080, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the Pix result with a single path under Pix.IMAGE_RESULTS, as the picker would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Pix.IMAGE_RESULTS, new ArrayList<>(Collections.singletonList(image.getPath()))));
        settle();
        click(R.id.rotate_button);
        click(R.id.snap_button);
        click(R.id.crop_button);
        // The upload screen appears only once cropping has finished, so the test waits for it and
        // settles before checking that the upload button is visible.
        waitFor(() -> front(main) instanceof ContestUploadVideoOrImageFragment);
        settle();
        assertEquals(View.VISIBLE, front(main).getView().findViewById(R.id.contest_upload_button).getVisibility());
    }

    /** A dog registration of the user, paid as a gateway would have left it. */
    private Map<String, Object> dog(String name) {
        Map<String, Object> reg = new HashMap<>();
        // Paid is the status the take-part and upload paths accept. Tests change it on the
        // returned map.
        reg.put("dog_registration_id", server.nextId());
        reg.put("dog_name", name);
        reg.put("breed", "Pug");
        reg.put("dob", "2026-01-02");
        reg.put("gender", "Male");
        reg.put("status", "Paid");
        // The same map goes into the user's registrations and is returned, so later changes to it
        // reach what the server serves.
        user.dogRegistrations.add(reg);
        return reg;
    }

    /** Enters the dog in the contest on the server, as an earlier upload would have. */
    private void enter(Map<String, Object> dog, String contestId) {
        // Same shape as an entry made by an upload: a string contest id, the dog's registration
        // map, and likes as a Long starting at 0.
        Map<String, Object> entry = new HashMap<>();
        entry.put("participant_id", server.nextId());
        entry.put("contest_id", contestId);
        entry.put("dog", dog);
        entry.put("image", "entries/mine.jpg");
        entry.put("created_at", "2026-12-01 09:00:00");
        entry.put("likes", 0L);
        server.pets.participants.add(entry);
    }

    /** Clicks a view of the screen in front. */
    private void click(int id) {
        // Needs main to be set and the front fragment to have a view.
        click(front(main).getView().findViewById(id));
    }

    private RecyclerView list(int id) {
        return front(main).getView().findViewById(id);
    }
}
