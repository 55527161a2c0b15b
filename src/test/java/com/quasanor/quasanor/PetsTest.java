/*
 * Robolectric tests for the pet adoption area: free dog listings, the paged ad grid, posting,
 * editing, deleting and reporting ads, and buyer and seller chat. Helpers seed the stub server's
 * pets store directly with ads, threads and messages, and fake incoming pushes. Tests then drive
 * MainActivity and check both the views and the server maps the app changed. Every test is signed
 * in by the @Before method. The list, row, tap, scroll, submit and imageError helpers read the
 * main field, so openAds or a direct startMain must assign it first.
 */
package com.quasanor.quasanor;

import static com.quasanor.quasanor.R.id.*;
import static org.junit.Assert.*;
import static com.quasanor.stubserver.StubServer.map;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quasanor.quasanor.fragments.BuyPet.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

/**
 * Values read out of the server maps are cast to typed lists and maps without checks.
 */
@SuppressWarnings("unchecked")
public class PetsTest extends AppTestBase {
    /**
     * Short aliases for the recycler views used most: the ad grid, a chat thread, the chosen
     * images while posting, and the chat home list.
     */
    private static final int GRID = buy_pets_list_dog_images_recycler_view, CHAT = buy_pets_chat_recycler_view,
            IMAGES = post_add_dog_images_recycler_view, HOME = buy_pets_chat_home_recycler_View;
    /**
     * Reassigned after every recreate() or startMain so the helpers follow the activity currently
     * showing.
     */
    private MainActivity main;

    @Before
    public void signedIn() throws Exception { signIn(); }

    /** Starts the app signed in and opens the buy-pet ads from the home tile, closing the note. */
    private void openAds() {
        // Tapping the adoption tile shows a note dialog that must be closed before the ad grid can
        // be used.
        main = startMain();
        click(main, dog_Adoption_home);
        Dialog note = ShadowDialog.getLatestDialog();
        click(note.findViewById(image_cross_icon));
        assertFalse(note.isShowing());
    }

    private RecyclerView list(int id) { return main.findViewById(id); }

    /**
     * Scrolls by dy pixels and settles, so paging calls the scroll triggers finish before the next
     * assertion.
     */
    private void scroll(int id, int dy) {
        list(id).scrollBy(0, dy);
        settle();
    }

    private View row(int listId, int position) { return row(list(listId), position); }
    private void tap(int listId, int position, int id) { click(row(listId, position).findViewById(id)); }
    /**
     * String.valueOf lets a numeric or string profile id compare as text against the ids stored in
     * threads and messages.
     */
    private String pid() { return String.valueOf(user.account.get("profile_id")); }

    /**
     * Builds an ad for owner with the given number of image entries, each with a fresh id, and
     * appends it to the end of the server's ad list. For example, ad(pid(), "Beagle", 2) yields
     * the title "Beagle is available for adoption" and images pets/0.jpg and pets/1.jpg.
     */
    private Map<String, Object> ad(String owner, String breed, int images) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < images; i++) list.add(map("image_id", server.nextId(), "image", "pets/" + i + ".jpg"));
        Map<String, Object> ad = map("pet_id", server.nextId(), "owner", owner, "title", breed + " is available for adoption",
                "description", "Moving to a new home", "breed", breed, "dob", "1-2-2025", "address", "Pune", "contact", "9800000999",
                "buy_pet_images", list);
        server.pets.ads.add(ad);
        return ad;
    }

    /** A thread about an ad with its messages, oldest first. */
    private Map<String, Object> thread(String petId, String other, int unreadForMe, int count) {
        // Inserted at index 0, so the thread seeded last comes first. The other party is user1 and
        // this user is user2, making unread2 this user's unread count.
        String id = server.nextId();
        Map<String, Object> t = map("thread_id", id, "pet_id", petId, "user1", other, "user2", pid(), "unread1", 0,
                "unread2", unreadForMe, "hidden", new HashSet<String>());
        server.pets.threads.add(0, t);
        // Odd-numbered messages come from the other party and even ones from this user, each
        // addressed to the opposite side. The minute equals i, so a three-message thread ends at
        // 10:03, the time the chat home test expects.
        for (int i = 1; i <= count; i++) {
            String from = i % 2 == 0 ? pid() : other;
            server.pets.messages.add(map("message_id", server.nextId(), "mid", null, "thread_id", id, "sender_id", from,
                    "receiver_id", from.equals(other) ? pid() : other, "message", "message " + i, "type", "text", "attachment", null,
                    "created_at", String.format("2026-01-01 10:%02d:00", i), "deleted_for", new HashSet<String>()));
        }
        return t;
    }

    /**
     * Fakes an incoming buy_pet_chat notification for the thread, from the given sender to this
     * user, with a fresh message id.
     */
    private void push(Map<String, Object> t, String from, String message) {
        push("notification_type", "buy_pet_chat", "notification_thread_id", (String) t.get("thread_id"),
                "notification_pet_id", (String) t.get("pet_id"), "notification_sender_id", from, "notification_receiver_id", pid(),
                "message", message, "body", message, "title", from, "type", "text", "created_at", "2026-01-01 11:00:00",
                "message_id", server.nextId());
    }

    private void submit() { click(main, post_add_bottom_panel); }

    /**
     * Returns null while the image error view is hidden, so a test can tell whether any image
     * error is shown, not only which one.
     */
    private String imageError() {
        return shown(main, post_add_image_button_error_message) ? text(main, post_add_image_button_error_message) : null;
    }

    /**
     * Follows a free dog from the grid to its details, survives a recreate, and then reopens the
     * free dogs screen from a tapped free_dog push.
     */
    @Test
    public void freeDogsGridToInfoAndFromTheirPush() throws Exception {
        main = startMain();
        menu(main, menu_free_dogs);
        assertTrue(front(main) instanceof BuyPetFragment);
        View first = row(free_dogs_recycler_view, 0);
        assertEquals("Indie puppy needs a home", text(first, free_dog_title));
        assertEquals("Available", text(first, free_dog_status));
        // Row 3 of the seeded free dogs is expected to be already adopted.
        assertEquals("Adopted", text(row(free_dogs_recycler_view, 3), free_dog_status));
        click(first.findViewById(free_dog_card_view));
        assertTrue(front(main) instanceof BuyPetInfoFragment);
        assertEquals(": Moti", text(main, free_dog_info_name));
        main = recreate();
        assertEquals(": Moti", text(main, free_dog_info_name));

        push("notification_type", "free_dog", "title", "New free dog", "body", "Moti");
        main = startMain(notificationTap());
        assertTrue(front(main) instanceof BuyPetFragment);
    }

    @Test
    public void adsPagedGridToDetails() throws Exception {
        openAds();
        assertEquals(11, count(main, GRID)); // ten ads and an ad slot
        // Scrolling to the end requests the next page, which adds one row.
        scroll(GRID, 3000);
        assertEquals(12, count(main, GRID));
        assertTrue(text(main, number_of_dogs_button).startsWith("free dog..."));
        tap(GRID, 0, buy_pets_card_View);
        assertTrue(front(main) instanceof BuyPetsListDetailsFragment);
        assertEquals("Doberman is available for adoption", text(main, buy_pets_details_dog_title));
        // The details pager has one page per ad image, here one.
        assertEquals(1, ((ViewPager) main.findViewById(view_pager)).getAdapter().getCount());
        main = recreate();
        assertEquals("Doberman is available for adoption", text(main, buy_pets_details_dog_title));
    }

    @Test
    public void searchAdsShowsEveryMatchAsACard() throws Exception {
        openAds();
        search(main, "adoption");
        // "adoption" matches every seeded title, so the search fills the same 11 slots as the
        // unfiltered first page.
        assertEquals(11, count(main, GRID));
        assertEquals("Pug is available for adoption", text(row(GRID, 8), buy_pets_list_title));
    }

    /**
     * A page request made while the server is down adds nothing. After a restart on the same port,
     * scrolling back and forward again retries it. Clearing the server's tokens then makes the
     * next authenticated call log the user out.
     */
    @Test
    public void pagingRecoversAfterAFailedCallAnd401OpensLogin() throws Exception {
        openAds();
        int port = serverPort();
        server.stop();
        scroll(GRID, 3000);
        assertEquals(11, count(main, GRID));
        server.start(port);
        // The small upward scroll moves away from the end first, so the next downward scroll
        // reaches the end again and asks for the page once more.
        list(GRID).scrollBy(0, -100);
        scroll(GRID, 3000);
        assertEquals(12, count(main, GRID));

        server.tokens.clear();
        click(main, action_my_add);
        assertOpened(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        // Being sent to login also removes the saved token.
        assertNull(savedToken());
    }

    @Test
    public void postAnAdWithPhotos() throws Exception {
        openAds();
        click(main, action_post_add);
        assertTrue(front(main) instanceof PostAddFragment);
        pick(main, post_add_image_button, image("dog.png"));
        select(main, dog_breed_spinner, "Beagle");
        select(main, post_add_description_spinner, "Allergies in the family");
        click(main, post_add_dob);
        // DatePicker months start at 0, so (2025, 0, 15) is 15 January. It is stored
        // day-month-year with a one-based month as "15-1-2025".
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2025, 0, 15);
        // -1 is DialogInterface.BUTTON_POSITIVE, the picker's OK button.
        click(date.getButton(-1));
        type(main, post_add_address, "Baner, Pune");
        type(main, post_add_contact, "9811111111");
        int before = server.pets.ads.size();
        submit();

        // The new ad was appended, so it sits at the index equal to the size before submitting.
        Map<String, Object> ad = server.pets.ads.get(before);
        assertEquals("Beagle is available for adoption", ad.get("title"));
        assertEquals("Allergies in the family", ad.get("description"));
        assertEquals("15-1-2025", ad.get("dob"));
        Object image = ((List<Map<String, Object>>) ad.get("buy_pet_images")).get(0).get("image");
        // A PNG starts with byte 0x89, so a leading 0xFF shows the upload is not the picked file
        // unchanged.
        assertEquals((byte) 0xFF, server.uploads.get(image).bytes[0]); // compressed to JPEG
        Dialog done = ShadowDialog.getLatestDialog();
        click(done.findViewById(post_add_ok_button));
        assertFalse(done.isShowing());
        assertTrue(front(main) instanceof BuyPetsListFragment);
    }

    /**
     * Each submit reports only the first problem left: images, image count, breed, reason, date of
     * birth, contact, and finally image size. No attempt creates an ad.
     */
    @Test
    public void postAdChecksInOrderThen422And413() throws Exception {
        openAds();
        click(main, action_post_add);
        // A file where the compressor writes makes compression fail, so the originals are sent.
        assertTrue(new File(main.getCacheDir(), "images").createNewFile());
        int before = server.pets.ads.size();
        submit();
        assertEquals("Please select at least one image", imageError());

        // Four images are accepted by two picks; the limit of three is reported only on submit.
        pick(main, post_add_image_button, image("a.png"), image("b.png"), image("c.png"));
        pick(main, post_add_image_button, image("d.png"));
        submit();
        assertEquals("You can select only 3 Images", imageError());
        tap(IMAGES, 0, post_add_dog_image_cross_icon);
        assertEquals(3, count(main, IMAGES));

        // From here each submit shows one field error, and filling that field moves the error to
        // the next one.
        submit();
        assertEquals("Select Breed", error(main, dog_breed_spinner));
        select(main, dog_breed_spinner, "Boxer");
        submit();
        assertEquals("Select Reason", error(main, post_add_description_spinner));
        select(main, post_add_description_spinner, "Allergies in the family");
        submit();
        assertEquals("Dob Field is required", error(main, post_add_dob_edit_text));
        // The date is typed straight into the field, skipping the picker.
        type(main, post_add_dob_edit_text, "2-3-2024");
        submit();
        assertEquals("The contact field is required.", error(main, post_add_contact));

        type(main, post_add_contact, "9811111111");
        tap(IMAGES, 0, post_add_dog_image_cross_icon);
        // A 3 MiB file of zeros. With compression blocked it is sent as picked and comes back as
        // the size error.
        File big = new File(main.getCacheDir(), "big.png");
        Files.write(big.toPath(), new byte[3 * 1024 * 1024]);
        pick(main, post_add_image_button, big);
        submit();
        assertEquals("Image size too large", imageError());
        assertEquals(before, server.pets.ads.size());
    }

    /**
     * Nine of this user's ads and one from another owner are seeded. My Ads shows only the nine,
     * newest first.
     */
    @Test
    public void myAdsViewAndDelete() throws Exception {
        for (int i = 0; i < 9; i++) ad(pid(), "Boxer " + i, 1);
        ad("501", "Pug", 1);
        openAds();
        click(main, action_my_add);
        assertTrue(front(main) instanceof MyAdsFragment);
        assertEquals(9, count(main, my_ads_recycler_view));
        // The ninth ad is a card like the others, not an ad slot.
        assertEquals("Boxer 0 is available for adoption", text(row(my_ads_recycler_view, 8), buy_pets_list_title));
        tap(my_ads_recycler_view, 0, buy_pets_card_View);
        assertTrue(front(main) instanceof EditOrDeletePostFragment);
        // Row 0 is the newest of this user's ads, Boxer 8.
        assertEquals("Boxer 8 is available for adoption", text(main, edit_or_delete_dog_title));
        main = recreate();
        assertEquals("Boxer 8 is available for adoption", text(main, edit_or_delete_dog_title));
        // The Pug ad was appended after Boxer 8, so size() - 2 points at the Boxer 8 ad being
        // deleted.
        Object petId = server.pets.ads.get(server.pets.ads.size() - 2).get("pet_id");
        click(main, delete_add);
        confirm();
        assertEquals("Post Deleted Successfully", toast());
        for (Map<String, Object> ad : server.pets.ads) assertNotEquals(petId, ad.get("pet_id"));
        assertTrue(front(main) instanceof MyAdsFragment);
        // One ad fewer: eight remain after returning to My Ads.
        assertEquals(8, count(main, my_ads_recycler_view));
    }

    /**
     * Opens an own ad in the edit screen, checks it is prefilled across a recreate, then saves
     * changes.
     */
    @Test
    public void editAnAd() throws Exception {
        Map<String, Object> ad = ad(pid(), "Beagle", 2);
        // The second seeded image should survive the edit and become the first once image 0 is
        // removed.
        Object kept = ((List<?>) ad.get("buy_pet_images")).get(1);
        openAds();
        click(main, action_my_add);
        tap(my_ads_recycler_view, 0, buy_pets_card_View);
        click(main, edit_add);
        assertTrue(front(main) instanceof EditPostFragment);
        assertEquals("Beagle", main.<Spinner>findViewById(dog_breed_spinner).getSelectedItem());
        assertEquals("Moving to a new home", main.<Spinner>findViewById(post_add_description_spinner).getSelectedItem());
        assertEquals("1-2-2025", text(main, post_add_dob_edit_text));
        assertEquals("9800000999", text(main, post_add_contact));
        assertEquals(2, count(main, IMAGES));
        main = recreate();
        assertEquals(2, count(main, IMAGES));

        tap(IMAGES, 0, post_add_dog_image_cross_icon);
        pick(main, post_add_image_button, image("new.png"));
        type(main, post_add_contact, "9822222222");
        submit();
        assertEquals("Post Updated Successfully", toast());
        assertEquals("9822222222", ad.get("contact"));
        // One image removed and one added keeps the total at two, with the kept image moved to the
        // front.
        List<?> images = (List<?>) ad.get("buy_pet_images");
        assertEquals(2, images.size());
        assertEquals(kept, images.get(0));
        assertTrue(front(main) instanceof MyAdsFragment);
    }

    @Test
    public void reportAnAdButNotOnesOwn() throws Exception {
        // The only own ad is newest and appears at row 0. Its details hide both reporting and
        // chatting with oneself.
        ad(pid(), "Pug", 1);
        openAds();
        tap(GRID, 0, buy_pets_card_View);
        assertFalse(shown(main, report_add));
        assertFalse(shown(main, chat_bottom_panel));
        back(main);
        tap(GRID, 1, buy_pets_card_View);
        click(main, report_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicked directly so the reason choice is registered without the base class's click
        // handling.
        dialog.findViewById(report_fake_ad).performClick();
        ((TextView) dialog.findViewById(report_add_edit_text)).setText("Same photos elsewhere");
        click(dialog.findViewById(send_report_button));
        assertEquals("Reported Successfully", toast());
        Map<String, Object> report = server.pets.reports.get(0);
        // The ad at row 1 is expected to be the seeded ad with id 611, which the report must name.
        assertEquals("611", report.get("buy_pet_id"));
        assertEquals("Fake ad", report.get("reason"));
        assertEquals("Same photos elsewhere", report.get("extra_info"));
    }

    /**
     * The first message to a seller creates a thread for the ad. Later sends, pushes, deletions
     * and closing the chat all act on that same thread.
     */
    @Test
    public void chatWithTheSellerFromAnAd() throws Exception {
        openAds();
        tap(GRID, 0, buy_pets_card_View);
        click(main, chat_bottom_panel);
        assertTrue(front(main) instanceof BuyPetsChatFragment);
        assertEquals("Sneha Patil", main.getSupportActionBar().getTitle());
        assertEquals(0, count(main, CHAT));

        type(main, buy_pets_chat_edit_text, "Is he vaccinated?");
        click(main, buy_pets_chat_send_button);
        Map<String, Object> t = server.pets.threads.get(0);
        List<Map<String, Object>> messages = server.pets.messages;
        assertEquals("611", t.get("pet_id"));
        // The created thread is expected first in the server's thread list, and this message first
        // in its message list.
        assertEquals("Is he vaccinated?", messages.get(0).get("message"));
        assertEquals("Is he vaccinated?", text(row(CHAT, 0), buy_pets_chat_text_view));
        assertTrue(shown(row(CHAT, 0), buy_pet_msg_success));

        // The first chat keeps the thread it created over a pause.
        started.pause().resume();
        settle();
        pick(main, buy_pets_attach_file, image("puppy.png"));
        assertEquals("image", messages.get(1).get("type"));
        assertEquals(t.get("thread_id"), messages.get(1).get("thread_id"));
        assertEquals(2, count(main, CHAT));

        // This user started the thread and is therefore user1. The push is shown live, and viewing
        // it resets unread1 to 0.
        t.put("unread1", 1);
        push(t, "502", "Yes, fully");
        assertEquals(3, count(main, CHAT));
        // The chat list puts the newest message at row 0.
        assertEquals("Yes, fully", text(row(CHAT, 0), buy_pets_chat_text_view));
        assertEquals(0, t.get("unread1"));

        // With three rows and the newest first, row 2 is the first message sent. Deleting it marks
        // it deleted only for this user.
        assertTrue(row(CHAT, 2).findViewById(buy_pets_chat_layout).performLongClick());
        click(main, action_delete);
        confirm();
        assertEquals("Message deleted Successfully", toast());
        assertTrue(((Set<?>) messages.get(0).get("deleted_for")).contains(pid()));
        assertEquals(2, count(main, CHAT));

        assertTrue(shadowOf(main).getOptionsMenu().findItem(buy_pet_delete_chat).isVisible());
        menu(main, buy_pet_delete_chat);
        confirm();
        assertEquals("Chat Deleted Successfully", toast());
        // Deleting the chat hides the thread for this user only and returns to the ad list.
        assertTrue(((Set<?>) t.get("hidden")).contains(pid()));
        assertTrue(front(main) instanceof BuyPetsListFragment);
    }

    @Test
    public void chatHistoryPagedThenPushFromAnotherThreadAndViewPost() throws Exception {
        // A 25-message thread with 501 on pet 601 and a one-message thread with 502 on pet 602 are
        // seeded.
        thread("601", "501", 0, 25);
        Map<String, Object> other = thread("602", "502", 0, 1);
        openAds();
        search(main, "Labrador");
        tap(GRID, 0, buy_pets_card_View);
        click(main, chat_bottom_panel);
        // The chat opens with the latest 20 messages. Scrolling far back loads the remaining 5.
        assertEquals(20, count(main, CHAT));
        assertEquals("message 25", text(row(CHAT, 0), buy_pets_chat_text_view));
        scroll(CHAT, -20000);
        assertEquals(25, count(main, CHAT));

        push(other, "502", "Still interested?");
        // A push for another thread leaves this chat unchanged. Tapping that notification opens
        // the other thread, and its menu leads to that thread's ad.
        assertEquals(25, count(main, CHAT));
        main = startMain(notificationTap());
        assertTrue(front(main) instanceof BuyPetsChatFragment);
        assertEquals("message 1", text(row(CHAT, 0), buy_pets_chat_text_view));
        menu(main, buy_pet_view_post);
        assertTrue(front(main) instanceof BuyPetsListDetailsFragment);
        assertEquals("Beagle is available for adoption", text(main, buy_pets_details_dog_title));
    }

    /**
     * Lists threads with the other party's name, the last message, its time and an unread badge.
     * Pushes update rows in place, and opening a thread clears its unread count.
     */
    @Test
    public void chatHomeListsThreadsAndOpensOne() throws Exception {
        Map<String, Object> quiet = thread("602", "502", 0, 1);
        // Seeded last, so it is row 0. It has three messages, the last from 501 at 10:03, and 2
        // unread for this user.
        Map<String, Object> unread = thread("601", "501", 2, 3);
        openAds();
        click(main, action_chat);
        assertTrue(front(main) instanceof BuyPetsChatHomeFragment);
        View first = row(HOME, 0);
        assertEquals("Anil Kumar", text(first, buy_pets_chat_home_show_name));
        assertEquals("message 3", text(first, buy_pets_chat_home_show_msg));
        assertEquals("10:03 AM", text(first, buy_pets_chat_home_time));
        assertEquals("2", text(first, buy_pets_chat_home_unread_msg));
        assertFalse(shown(row(HOME, 1), buy_pets_chat_home_unread_msg));

        // The push updates row 1's last message and badge without moving the row to the top.
        push(quiet, "502", "Any update?");
        assertEquals("Any update?", text(row(HOME, 1), buy_pets_chat_home_show_msg));
        assertEquals("1", text(row(HOME, 1), buy_pets_chat_home_unread_msg));

        tap(HOME, 0, buy_pet_latest_msg_layout);
        assertTrue(front(main) instanceof BuyPetsChatFragment);
        assertEquals(3, count(main, CHAT));
        assertEquals(0, unread.get("unread2"));
    }

    @Test
    public void chatHomeRecycledRowsDropStaleBadgeAndImage() throws Exception {
        // Sixteen threads: the four for pet 601, seeded last, sit at rows 0 to 3 with 3 unread
        // each. The twelve below them have none.
        for (int i = 0; i < 16; i++) thread(i < 12 ? "gone" : "601", "501", i < 12 ? 0 : 3, 1);
        openAds();
        click(main, action_chat);
        assertTrue(shown(row(HOME, 0), buy_pets_chat_home_unread_msg));
        scroll(HOME, 20000);
        // After scrolling to the bottom, every visible row, including recycled ones, must hide the
        // badge and still show an image.
        for (int i = 0; i < list(HOME).getChildCount(); i++) {
            View row = list(HOME).getChildAt(i);
            assertFalse(shown(row, buy_pets_chat_home_unread_msg));
            assertNotNull(((ImageView) row.findViewById(buy_pets_chat_home_show_image)).getDrawable());
        }
    }
}
