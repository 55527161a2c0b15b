/*
 * Robolectric tests that drive MainActivity through the team chat, broadcasts, sale chat and push
 * notifications against the base class's fake server. Each test checks both what the screens show
 * and what the server's content maps recorded. A @Before hook captures every MediaPlayer the app
 * creates into players, so a test reads the last entry to inspect the player a tap just started.
 * Voice notes are simulated by record, which writes chosen bytes into the path ChatFragment holds
 * in a static field between a touch-down and a touch-up. Config.activeFragment, also static, is
 * cleared first so a fragment from an earlier test cannot carry over.
 */
package com.quasanor.quasanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.fragments.BuyPet.BuyPetFragment;
import com.quasanor.quasanor.fragments.BuyPet.BuyPetsChatFragment;
import com.quasanor.quasanor.fragments.DogNews.NewsFragment;
import com.quasanor.quasanor.fragments.OnlineContest.WinnersCategoriesFragment;
import com.quasanor.quasanor.fragments.chat.BroadCastFragment;
import com.quasanor.quasanor.fragments.chat.ChatFragment;
import com.quasanor.quasanor.fragments.saleChat.SaleChatFragment;
import com.quasanor.quasanor.utils.Config;

import com.fxn.pix.Pix;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatTest extends AppTestBase {
    /**
     * Players created during the current test, in creation order; JUnit builds a new instance per
     * test, so the list starts empty each time and index 0 is the first player the test caused,
     * such as the mic cue in chatRules.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Runs before each test; resets static state and makes media playback work in Robolectric.
     */
    @Before
    public void media() throws Exception {
        Config.activeFragment = null;
        // Every data source reports a 1000 ms duration and no preparation delay, so the shadow
        // accepts any URL or file the app sets instead of having no media info for it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * 25 seeded team messages show as a first page of 20 with the newest at row 0; scrolling to
     * the last loaded row (19) fetches the remaining 5, giving 20 + 5 = 25.
     */
    @Test
    public void chatFromMessageMeShowsHistorySendsImageDeletesAndOpensFullScreen() throws Exception {
        signIn();
        for (int i = 1; i <= 25; i++) {
            server.content.teamMessage(user, "team " + i);
        }
        MainActivity main = startMain();
        click(main, R.id.message_me_home_layout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.before_message_send_maessage_button));
        assertTrue(front(main) instanceof ChatFragment);
        RecyclerView list = main.findViewById(R.id.rv_message);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("team 25", text(row(list, 0), R.id.text_chat));
        list.scrollToPosition(19);
        settle();
        assertEquals(25, list.getAdapter().getItemCount());

        click(main, R.id.button_choose_picture);
        // The picked file goes through the activity result, and the upload appears as the last
        // entry of the server's chat list for this user.
        pick(main, new Intent().setData(Uri.fromFile(image("dog.png"))));
        List<Map<String, Object>> chat = server.content.chats.get(user.id);
        Map<String, Object> sent = chat.get(chat.size() - 1);
        assertEquals("image", sent.get("type"));

        // The sent picture is now the newest message at row 0, and its server attachment path is
        // passed unchanged as the "image" extra.
        click(row(list, 0).findViewById(R.id.picture_chat));
        Intent full = assertOpened(FullScreenActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(sent.get("attachment"), full.getStringExtra("image"));

        // Long-pressing the user's own message opens the action menu; after the confirm dialog
        // both the server list and the adapter go from 26 (25 team messages plus the image) back
        // to 25.
        row(list, 0).findViewById(R.id.my_chat_view).performLongClick();
        click(main, R.id.action_delete);
        confirm();
        assertEquals("Message deleted Successfully", toast());
        assertEquals(25, chat.size());
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void chatRules() throws Exception {
        signIn();
        server.content.teamMessage(user, "from the team");
        MainActivity main = startMain();
        main.openChatFragment();
        settle();
        RecyclerView list = main.findViewById(R.id.rv_message);
        // A message from the team is not deletable; the long press only shows a refusal toast.
        row(list, 0).findViewById(R.id.my_chat_view).performLongClick();
        assertEquals("Verma sir message can't be deleted", toast());

        // A voice note: the mic cue plays, the recording is sent; one over 2 MB is refused.
        record(main, 1000);
        MediaPlayer cue = players.get(0);
        assertEquals(R.raw.mic, shadowOf(cue).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(cue).getState());
        List<Map<String, Object>> chat = server.content.chats.get(user.id);
        assertEquals("voice", chat.get(1).get("type"));
        // 3 MB is 3,145,728 bytes, above the 2,097,152-byte limit, so the upload is refused and
        // the server list stays at 2.
        record(main, 3 * 1024 * 1024);
        assertEquals("You can't upload the file more than 2 MB in size", toast());
        assertEquals(2, chat.size());

        // Playing the note, then Back stops it.
        click(row(list, 0).findViewById(R.id.audio_chat));
        MediaPlayer note = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource("https://chat-media.example/" + chat.get(1).get("attachment")),
                shadowOf(note).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(note).getState());
        // Leaving the chat releases the player, which the shadow reports as END, not merely
        // paused.
        back(main);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(note).getState());
        assertFalse(front(main) instanceof ChatFragment);

        // A revoked session sends the user to sign in.
        server.tokens.clear();
        main.openChatFragment();
        settle();
        assertOpened(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        assertNull(savedToken());
    }

    @Test
    public void broadcastsFromHomeTilePageAndPlayAudioAndOpenPictures() throws Exception {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.broadcast_home_layout);
        RecyclerView list = main.findViewById(R.id.broadcast_recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Rabies shots are free at city clinics this week.", text(row(list, 0), R.id.text_chat));
        list.scrollToPosition(9);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());

        // Row 2 holds an audio broadcast; play and pause swap which of the two buttons is visible,
        // in step with the player's state.
        View voice = row(list, 2);
        click(voice.findViewById(R.id.podcast_play_button));
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource("https://media-storage.example/broadcasts/winter-care.aac"), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.podcast_pause_button).getVisibility());
        click(voice.findViewById(R.id.podcast_pause_button));
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.podcast_play_button).getVisibility());

        // A picture broadcast opens full screen with its relative storage path, not a full URL.
        click(row(list, 1).findViewById(R.id.picture_layout));
        Intent full = assertOpened(FullScreenActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("broadcasts/show-poster.jpg", full.getStringExtra("image"));
    }

    @Test
    public void saleChatFromMenuSendsTokenThenTextImageDeletesAndHearsTheTeam() throws Exception {
        signIn();
        server.content.saleReply(user, "Which breed?");
        MainActivity main = startMain();
        // Opening the sale chat registers the device's push token, which must then match both the
        // server's user record and the copy kept in UserManager.
        menu(main, R.id.menu_sale_chat);
        assertNotNull(user.firebaseToken);
        assertEquals(user.firebaseToken, UserManager.getInstance(prefs()).getFirebaseToken());
        RecyclerView list = main.findViewById(R.id.sale_chat_recycler_view);
        assertEquals("Which breed?", text(row(list, 0), R.id.buy_pets_chat_text_view));

        type(main, R.id.sale_chat_edit_text, "A beagle");
        click(main, R.id.sale_chat_send_button);
        assertEquals("Send Successfully", toast());
        click(main, R.id.sale_attach_file);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(image("dog.png").getPath()));
        pick(main, new Intent().putStringArrayListExtra(Pix.IMAGE_RESULTS, picked));
        // Server entries: index 0 is the seeded reply, index 1 the typed text and index 2 the
        // picked image, matching the 3 rows in the adapter.
        List<Map<String, Object>> chat = server.content.saleChats.get(user.id);
        assertEquals("A beagle", chat.get(1).get("body"));
        assertTrue(chat.get(2).get("attachment") != null);
        assertEquals(3, list.getAdapter().getItemCount());

        // A sale_chat push while the sale chat is open is added to the list as the new row 0.
        push("notification_type", "sale_chat", "title", "Sale", "body", "Send photos", "type", "text");
        assertEquals("Send photos", text(row(list, 0), R.id.buy_pets_chat_text_view));

        // The history's own message can be deleted.
        main.onBackPressed();
        menu(main, R.id.menu_sale_chat);
        // The list is re-found after reopening, and a long press on one of the user's own rows
        // deletes it, taking the server list from 3 to 2.
        row(list = main.findViewById(R.id.sale_chat_recycler_view), 1).findViewById(R.id.buy_pets_chat_layout).performLongClick();
        click(main, R.id.action_delete);
        confirm();
        assertEquals("Message deleted Successfully", toast());
        assertEquals(2, chat.size());
    }

    @Test
    public void pushesNotifyAndTheTapOpensTheMatchingScreen() throws Exception {
        signIn();
        // The receiver id in each push is the signed-in profile, so the push is treated as
        // addressed to this user.
        String self = UserManager.getInstance(prefs()).getUser().getProfileId();
        // Each notification_type paired with the fragment its notification tap must show; null
        // marks the type that opens AdvanceVideoActivity directly instead of MainActivity.
        Object[][] routes = {{"chat", ChatFragment.class}, {"free_dog", BuyPetFragment.class},
                {"sale_chat", SaleChatFragment.class}, {"news", NewsFragment.class},
                {"broadcast", BroadCastFragment.class}, {"online_contest", WinnersCategoriesFragment.class},
                {"buy_pet_chat", BuyPetsChatFragment.class}, {"advance_video", null}};
        for (Object[] route : routes) {
            push("notification_type", (String) route[0], "title", "Hi", "body", "News for you", "type", "text",
                    "notification_thread_id", "55", "notification_sender_id", "77", "notification_receiver_id", self);
            assertEquals("News for you", shadowOf(notification()).getContentText());
            if (route[1] == null) {
                assertOpened(AdvanceVideoActivity.class, notificationTap());
                continue;
            }
            // The tap intent starts a fresh MainActivity, and the assertion message names the type
            // that failed; finishing it keeps the next round from reusing the same activity.
            MainActivity main = startMain(notificationTap());
            assertEquals(route[0].toString(), route[1], front(main).getClass());
            main.finish();
        }
    }

    @Test
    public void pushesReachOpenChatsLive() throws Exception {
        signIn();
        MainActivity main = startMain();
        main.openChatFragment();
        settle();
        Map<String, Object> team = server.content.teamMessage(user, "Walk him twice a day");
        // The push carries the team message's own fields as alternating key/value strings, so the
        // open chat can show it without reloading; each field value must be a String for the cast
        // to hold.
        List<String> data = new ArrayList<>(Arrays.asList("notification_type", "chat", "title", "Reply"));
        for (String key : new String[]{"message_id", "body", "type", "attachment", "created_at"}) {
            data.add(key);
            data.add((String) team.get(key));
        }
        push(data.toArray(new String[0]));
        // With ChatFragment in front, no notification is posted; instead the app sends a broadcast
        // limited to its own package, and the list updates live.
        assertNull(notification());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(main.getPackageName(), sent.get(sent.size() - 1).getPackage());
        RecyclerView list = main.findViewById(R.id.rv_message);
        assertEquals("Walk him twice a day", text(row(list, 0), R.id.text_chat));

        // A buy-pet push while an open chat with a pet's owner has no thread yet becomes a notification.
        main.onBackPressed();
        click(main, R.id.dog_Adoption_home);
        RecyclerView ads = main.findViewById(R.id.buy_pets_list_dog_images_recycler_view);
        View card = null;
        // Scans rows until one has a buy_pets_card_View, since findViewById returns null for rows
        // of other layouts.
        for (int i = 0; card == null; i++) {
            card = row(ads, i).findViewById(R.id.buy_pets_card_View);
        }
        click(card);
        click(main, R.id.chat_bottom_panel);
        assertTrue(front(main) instanceof BuyPetsChatFragment);
        // This chat has no thread yet, so a buy_pet_chat push for thread 55 is not delivered into
        // it and appears as a notification instead.
        push("notification_type", "buy_pet_chat", "title", "Owner", "body", "Still there?", "type", "text",
                "notification_thread_id", "55", "notification_sender_id", "77");
        assertEquals("Still there?", shadowOf(notification()).getContentText());
    }

    /**
     * Simulates a hold-to-record gesture whose recording is exactly `bytes` zero bytes long.
     */
    private void record(MainActivity main, int bytes) throws Exception {
        View voice = main.findViewById(R.id.button_voice_message);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // mFileName is a static field (read with get(null)); it is read after ACTION_DOWN so the
        // fragment has already chosen the path.
        Field name = ChatFragment.class.getDeclaredField("mFileName");
        name.setAccessible(true);
        // Writing the file between the down and up events replaces the recorded content, so the
        // fragment's size check sees the chosen length.
        try (FileOutputStream out = new FileOutputStream((String) name.get(null))) {
            out.write(new byte[bytes]);
        }
        // ACTION_UP ends recording and triggers the send, or the size refusal; settle lets the
        // upload and the list refresh finish.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
    }
}
