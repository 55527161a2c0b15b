/*
 * Robolectric tests that drive MainActivity's home screen against the base class's stub server.
 * After each tap they check which fragment is in front, what views show, and what the server
 * records. All but one test start signed in with pin code "560001" through startSignedIn. Helpers
 * call settle() after back-stack changes so queued main-looper work has run before any assertion.
 * backToHome pops one entry and requires HomeFragment to be in front again. That gives each test a
 * known starting point, so one test can visit several screens in turn.
 */
package com.quasanor.quasanor;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hbb20.CountryCodePicker;
import com.quasanor.quasanor.auth.UpdateLocationManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.fragments.AboutUsFragment;
import com.quasanor.quasanor.fragments.AppUpdateFragment;
import com.quasanor.quasanor.fragments.BrandsFragment;
import com.quasanor.quasanor.fragments.Breeds.BreedFragment;
import com.quasanor.quasanor.fragments.BuyPet.BuyPetsListFragment;
import com.quasanor.quasanor.fragments.DogCalendar.CalenderFragment;
import com.quasanor.quasanor.fragments.DogNews.NewsFragment;
import com.quasanor.quasanor.fragments.Faq.FaqQuesFragment;
import com.quasanor.quasanor.fragments.HomeFragment;
import com.quasanor.quasanor.fragments.MicroChip.DogRegistrationInfo;
import com.quasanor.quasanor.fragments.OnlineContest.AllParticipantsFragment;
import com.quasanor.quasanor.fragments.ReqCall.AltAddressFragment;
import com.quasanor.quasanor.fragments.UserInfoFragment;
import com.quasanor.quasanor.fragments.chat.BroadCastFragment;
import com.quasanor.quasanor.fragments.chat.ChatFragment;
import com.quasanor.quasanor.fragments.shopping.CategoriesFragment;
import com.quasanor.quasanor.fragments.shopping.ProductsFragment;
import com.quasanor.quasanor.fragments.shopping.ShowProductFragment;
import com.quasanor.quasanor.fragments.video.FetchVideosFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class HomeTest extends AppTestBase {
    /**
     * String.valueOf turns a null title into the text "null" rather than throwing, so a missing
     * title shows up as a plain assertion mismatch.
     */
    private static String title(MainActivity activity) {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /**
     * Pops exactly one back-stack entry synchronously. Callers must have put exactly one screen on
     * top of home, or the instanceof check fails.
     */
    private void backToHome(MainActivity activity) {
        activity.getSupportFragmentManager().popBackStackImmediate();
        settle();
        assertTrue(front(activity) instanceof HomeFragment);
    }

    /**
     * Covers the slider, the brand strip and the recently added products, then follows each to the
     * screen it opens.
     */
    @Test
    public void homeShowsSliderBrandsAndRecentProductsThatOpenTheirScreens() throws Exception {
        MainActivity main = startSignedIn("560001");
        assertEquals("Bhola Shola", title(main));
        ViewPager pager = main.findViewById(R.id.home_view_pager);
        // The slider is expected to hold three pages, and the dots indicator's first child one dot
        // per page.
        assertEquals(3, pager.getAdapter().getCount());
        int page = pager.getCurrentItem();
        ViewGroup dots = main.findViewById(R.id.spring_dots_indicator);
        assertEquals(3, ((ViewGroup) dots.getChildAt(0)).getChildCount());
        // Idling the main looper for 5000 ms should advance the slider one page, wrapping with %
        // 3. Starting on page 2, for example, the expected page is (2 + 1) % 3 = 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals((page + 1) % 3, pager.getCurrentItem());
        assertEquals(11, count(main, R.id.brands_recycler_view));
        assertEquals(View.VISIBLE, main.findViewById(R.id.recently_added_layout).getVisibility());
        assertEquals(10, count(main, R.id.recently_added_products_recycler_view));

        // Row 1 of the brand list is expected to be Royal Canin. The products screen it opens is
        // titled with the lowercase hyphenated form "royal-canin", not the card text.
        View brand = row(main.findViewById(R.id.brands_recycler_view), 1);
        assertEquals("Royal Canin", text(brand, R.id.brand_card_name));
        click(brand);
        assertTrue(front(main) instanceof ProductsFragment);
        assertEquals("royal-canin", title(main));
        assertTrue(count(main, R.id.recycler_product_fragment) > 0);
        backToHome(main);

        // Slider page 0 leads to the same products screen, titled "Pet Store".
        click(sliderPage(main, 0));
        assertTrue(front(main) instanceof ProductsFragment);
        assertEquals("Pet Store", title(main));
        assertTrue(count(main, R.id.recycler_product_fragment) > 0);
        backToHome(main);

        RecyclerView recent = main.findViewById(R.id.recently_added_products_recycler_view);
        // Prices are shown with an "Rs." prefix; only the prefix is checked, not the amount.
        assertTrue(text(row(recent, 0), R.id.product_price).startsWith("Rs."));
        click(row(recent, 0).findViewById(R.id.buy_now_button));
        assertTrue(front(main) instanceof ShowProductFragment);
        backToHome(main);

        // A pin code changed since the list loaded holds product taps back.
        savePinCode("110001");
        // Looked up again because returning to HomeFragment can rebuild its views, leaving the old
        // reference detached.
        recent = main.findViewById(R.id.recently_added_products_recycler_view);
        // Runs pending main-looper work so the pin-code change is in place before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        row(recent, 0).findViewById(R.id.buy_now_button).performClick();
        assertEquals("Pincode changed please wait...", toast());
    }

    /**
     * Walks every home tile that opens a fragment, then the two tiles that do something else.
     */
    @Test
    public void everyHomeTileOpensItsScreen() throws Exception {
        // Signed in without a pin code, which is what hides the recently added section checked
        // next.
        signIn();
        MainActivity main = startMain();
        // Without a pin code there is nothing "recently added" to show.
        assertEquals(View.GONE, main.findViewById(R.id.recently_added_layout).getVisibility());
        assertEquals(11, count(main, R.id.brands_recycler_view));
        // Each row pairs a clickable view id with the exact fragment class it must bring to the
        // front. The three video tiles all lead to FetchVideosFragment.
        Object[][] tiles = {
                {R.id.faq_home_layout, FaqQuesFragment.class},
                {R.id.live_videos_home_layout, FetchVideosFragment.class},
                {R.id.non_live_videos_home_layout, FetchVideosFragment.class},
                {R.id.all_videos_home_layout, FetchVideosFragment.class},
                {R.id.dog_calendar_home_layout, CalenderFragment.class},
                {R.id.dog_Adoption_home, BuyPetsListFragment.class},
                {R.id.dog_news_home_layout, NewsFragment.class},
                {R.id.dog_breeds_home_layout, BreedFragment.class},
                {R.id.broadcast_home_layout, BroadCastFragment.class},
                {R.id.bhola_shola_shopping_web_view, CategoriesFragment.class},
                {R.id.req_a_call_image_view, AltAddressFragment.class},
                {R.id.microchip_image_view, DogRegistrationInfo.class},
                {R.id.guess_dog_home_layout, AllParticipantsFragment.class},
                {R.id.view_all_brands_text_view, BrandsFragment.class},
        };
        // Each iteration returns home, so the next tile is on screen when it is clicked.
        for (Object[] tile : tiles) {
            click(main, (Integer) tile[0]);
            // Compares classes exactly rather than with instanceof, so a subclass in front would
            // fail.
            assertEquals(tile[1], front(main).getClass());
            backToHome(main);
        }
        // The advanced video tile starts a separate activity instead of pushing a fragment.
        click(main, R.id.advance_video_card_view_home);
        assertOpened(AdvanceVideoActivity.class, shadowOf(main).getNextStartedActivity());
        click(main, R.id.dog_sale_chat);
        assertEquals("Coming Soon", toast());
    }

    /**
     * On start the home screen asks for fine location. A denial sends nothing. A grant sends the
     * last known fix once, and a later grant does not send it again.
     */
    @Test
    public void grantedLocationIsSentOnceAfterTheSliderLoads() throws Exception {
        MainActivity main = startSignedIn("560001");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(HomeFragment.REQUEST_LOCATION, asked.requestCode);
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, asked.requestedPermissions);

        // A network-provider fix of 12.97, 77.59 is seeded before any permission result is
        // delivered, so a grant has a location to read.
        LocationManager locations = main.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        int[] denied = {PackageManager.PERMISSION_DENIED}, granted = {PackageManager.PERMISSION_GRANTED};
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        settle();
        // A denied result leaves no stored location for this user on the server.
        assertNull(server.accounts.locations.get(user.id));

        // Granted in the shadow application as well as in the result array, so a direct check of
        // the permission state also passes.
        shadowOf(main.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        settle();
        // Tolerance 0: both coordinates must arrive exactly as seeded, and the latitude is also
        // kept locally as the string "12.97".
        assertArrayEquals(new double[]{12.97, 77.59}, server.accounts.locations.get(user.id), 0);
        assertEquals("12.97", UpdateLocationManager.getInstance(prefs()).getLatitude());

        // Moves the fix to latitude 28.61 and grants again. The server still holds 12.97, 77.59,
        // so the location is not resent.
        fix.setLatitude(28.61);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        settle();
        assertArrayEquals(new double[]{12.97, 77.59}, server.accounts.locations.get(user.id), 0);
    }

    /**
     * Opens the message dialog three times and checks each of its three exits.
     */
    @Test
    public void messageMeDialogOpensChatOrFaqAndCloses() throws Exception {
        MainActivity main = startSignedIn("560001");
        click(main, R.id.message_me_home_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cross icon only dismisses the dialog, leaving HomeFragment in front.
        dialog.findViewById(R.id.before_message_cross_icon).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(front(main) instanceof HomeFragment);

        click(main, R.id.message_me_home_layout);
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.before_message_faq_button));
        assertFalse(dialog.isShowing());
        assertTrue(front(main) instanceof FaqQuesFragment);
        backToHome(main);

        click(main, R.id.message_me_home_layout);
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.before_message_send_maessage_button));
        assertFalse(dialog.isShowing());
        assertTrue(front(main) instanceof ChatFragment);
    }

    /**
     * The first start matches the server's version and lands on home. After versionCode is raised
     * to 2, a fresh start shows the update screen instead.
     */
    @Test
    public void newerReleaseShowsUpdateScreenThatOpensTheStore() throws Exception {
        assertTrue(front(startSignedIn("560001")) instanceof HomeFragment);

        server.accounts.versionCode = 2;
        MainActivity main = startMain();
        assertTrue(front(main) instanceof AppUpdateFragment);
        click(main, R.id.update_button);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.quasanor.quasanor"), store.getData());
    }

    /**
     * Edits every profile field plus the photo, saves with the current password, then checks both
     * the server account and the locally cached user.
     */
    @Test
    public void profileSavesEditsAndPhotoWithTheCurrentPassword() throws Exception {
        MainActivity main = startSignedIn("560001");
        menu(main, R.id.menu_profile);
        assertTrue(front(main) instanceof UserInfoFragment);
        assertEquals("Test User", text(main, R.id.name_user_info));
        assertEquals(user.account.get("mobile"), text(main, R.id.mobile_user_info));

        click(main, R.id.image_user_info);
        // Answers the image picker with a result intent whose data is a file URI.
        pick(main, new Intent().setData(Uri.fromFile(image("dog.jpg"))));

        type(main, R.id.name_user_info, "Renamed User");
        type(main, R.id.email_user_info, "renamed@quasanor.test");
        ((CountryCodePicker) main.findViewById(R.id.country_code_user_info)).setCountryForPhoneCode(44);
        type(main, R.id.current_password_user_info, "secret123");
        click(main, R.id.user_info_save_button);
        assertEquals("Saved Successfully", toast());
        assertEquals("+44", user.account.get("country_code"));
        assertEquals("Renamed User", user.account.get("name"));
        assertEquals("renamed@quasanor.test", user.account.get("email"));
        // The account's image value must be a key the server received as an upload.
        assertTrue(server.uploads.containsKey(user.account.get("image")));
        assertEquals("Renamed User", UserManager.getInstance(prefs()).getUser().getName());
    }

    /**
     * Each save reports errors per field, and a later save clears errors that no longer apply.
     */
    @Test
    public void profileShowsFieldErrorsAndRefusals() throws Exception {
        MainActivity main = startSignedIn("560001");
        menu(main, R.id.menu_profile);
        // With nothing filled in, the missing current password is the error reported.
        click(main, R.id.user_info_save_button);
        assertEquals("The password field is required", error(main, R.id.current_password_user_info));

        type(main, R.id.email_user_info, "demo@quasanor.test");
        type(main, R.id.mobile_user_info, "123");
        type(main, R.id.current_password_user_info, "secret123");
        click(main, R.id.user_info_save_button);
        // Server-side rejections land on their own fields. The password error from the previous
        // attempt is cleared once a password is typed.
        assertEquals("The email has already been taken.", error(main, R.id.email_user_info));
        assertEquals("The mobile must be 10 digits.", error(main, R.id.mobile_user_info));
        assertNull(error(main, R.id.current_password_user_info));

        type(main, R.id.email_user_info, "fresh@quasanor.test");
        type(main, R.id.mobile_user_info, "9123456780");
        type(main, R.id.current_password_user_info, "not-mine");
        click(main, R.id.user_info_save_button);
        assertNull(error(main, R.id.email_user_info));
        // A wrong current password is refused on its field, and the email error from the previous
        // attempt goes away.
        assertEquals("The current password is incorrect.", error(main, R.id.current_password_user_info));
        // The account keeps its seeded email, which starts with "user", so no refused save changed
        // it.
        assertTrue(user.account.get("email").toString().startsWith("user"));
    }

    /**
     * Reads the About Us list through its adapter, building views directly with no convertView.
     */
    @Test
    public void aboutUsShowsTheExpandableSections() throws Exception {
        MainActivity main = startSignedIn("560001");
        menu(main, R.id.menu_about_us);
        assertTrue(front(main) instanceof AboutUsFragment);
        ExpandableListView list = main.findViewById(R.id.expandable_list_view);
        // Five sections are expected; index 4, the last, is Contact Us.
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        View header = list.getExpandableListAdapter().getGroupView(4, false, null, list);
        assertEquals("Contact Us", text(header, R.id.expanded_list_header));
        assertTrue(list.expandGroup(4));
        View body = list.getExpandableListAdapter().getChildView(4, 0, true, null, list);
        assertTrue(text(body, R.id.expanded_list_item).contains("Customer Support Team"));
    }

    /**
     * The same search action is routed to whichever list is in front: products from home, breeds,
     * or adoption ads.
     */
    @Test
    public void searchLooksForWhatTheScreenInFrontShows() throws Exception {
        MainActivity main = startSignedIn("560001");
        search(main, "pedigree");
        assertTrue(front(main) instanceof ProductsFragment);
        assertEquals("pedigree", title(main));
        assertTrue(count(main, R.id.recycler_product_fragment) > 0);
        backToHome(main);

        click(main, R.id.dog_breeds_home_layout);
        search(main, "labrador");
        assertTrue(front(main) instanceof BreedFragment);
        assertEquals("labrador", title(main));
        // The breed search narrows the breed list to a single match.
        assertEquals(1, count(main, R.id.breed_recycler_view));

        // Two entries sit above home after searching breeds, so one pop comes before backToHome.
        main.getSupportFragmentManager().popBackStackImmediate();
        backToHome(main);
        click(main, R.id.dog_Adoption_home);
        search(main, "beagle");
        assertTrue(front(main) instanceof BuyPetsListFragment);
        assertEquals("beagle", title(main));
    }
}
