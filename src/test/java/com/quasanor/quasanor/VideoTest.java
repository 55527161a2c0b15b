/*
 * Robolectric tests of the video screens against the stub server: home tiles open lists, a row
 * opens PlayVideosActivity, and the player, advance videos, the YouTube feed and an expired
 * session are each checked. The lists are paged and hold ad slots of view type 1, so an adapter
 * position differs from a video's index. Config.videoList holds the videos of the last opened
 * list, and the video_item_position extra indexes into it. Config.videoSearchQuery is static, so
 * it is emptied before each test to keep one test's search from filtering the next.
 */
package com.quasanor.quasanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.quasanor.quasanor.auth.ChannelManager;
import com.quasanor.quasanor.utils.Config;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class VideoTest extends AppTestBase {
    @Before
    public void reset() {
        Config.videoSearchQuery = "";
    }

    @Test
    public void homeTilesListLiveNonLiveAndAllVideosAndATapPlaysOne() throws Exception {
        signIn();
        MainActivity main = startMain();
        int[] tiles = {R.id.live_videos_home_layout, R.id.non_live_videos_home_layout, R.id.all_videos_home_layout};
        String[] titles = {"Live Videos", "Videos", "All Videos"};
        // Counts are adapter rows, ads included: 4 live videos with no slot yet, and 10 videos
        // plus the slot at 7 for the first page of the other two lists.
        int[] rows = {4, 11, 11};
        int[] at = {0, 5, 5};
        String[] video = {"Live: grooming Q&A", "Choosing the right breed", "Live: grooming Q&A"};
        for (int i = 0; i < 3; i++) {
            click(main, tiles[i]);
            RecyclerView list = main.findViewById(R.id.fetch_videos_recycler_view);
            assertEquals(titles[i], main.getSupportActionBar().getTitle());
            assertEquals(rows[i], list.getAdapter().getItemCount());
            assertTrue(joinedText(row(list, at[i])).contains(video[i]));
            back(main);
        }
        // Loading the lists must also store the channel's subscriber count in ChannelManager.
        assertEquals(48200, ChannelManager.getInstance(prefs()).getChannelInfo().getSubscriberCount());

        click(main, R.id.live_videos_home_layout);
        // No ad slot comes before position 7, so adapter row 2 is also list index 2, and the extra
        // is 2.
        click(row(main.findViewById(R.id.fetch_videos_recycler_view), 2));
        Intent play = started();
        assertOpened(PlayVideosActivity.class, play);
        assertEquals(2, play.getIntExtra("video_item_position", -1));
        assertEquals(4, Config.videoList.size());
        assertEquals("Live: dog show walkthrough", Config.videoList.get(2).getTitle());
    }

    @Test
    public void videoPagesSkipAdSlotsAndSearchReplacesTheList() throws Exception {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.all_videos_home_layout);
        RecyclerView list = main.findViewById(R.id.fetch_videos_recycler_view);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(7));
        // Binding row 10, the last one, makes the list ask for page 2.
        row(list, 10);
        // 15 videos with ad slots at 7 and 15; page 2 is the last, so the end asks for nothing more.
        assertEquals(17, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(15));
        // Row 16 comes after the slots at 7 and 15, so it is video 16 - 2 = 14, the last of the
        // 15.
        click(row(list, 16));
        assertEquals(17, list.getAdapter().getItemCount());
        assertEquals(14, started().getIntExtra("video_item_position", -1));
        assertEquals(15, Config.videoList.size());

        EditText search = main.findViewById(R.id.fetch_videos_search_edit_text);
        // "tick" matches one video, "zebra" none, which shows the no-result view, and an empty
        // query restores the 11-row first page.
        String[] queries = {"tick", "zebra", ""};
        int[] rows = {1, 0, 11};
        for (int i = 0; i < 3; i++) {
            search.setText(queries[i]);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle();
            assertEquals(rows[i], list.getAdapter().getItemCount());
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, main.findViewById(R.id.fetch_videos_no_result).getVisibility());
        }
        // The search is run again to check which video the single match is.
        search.setText("tick");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(joinedText(row(list, 0)).contains("Removing a tick safely"));
    }

    @Test
    public void playerShowsHeaderOtherVideosShareAndNextVideo() throws Exception {
        PlayVideosActivity player = playFromList(R.id.non_live_videos_home_layout, 1);
        YouTubePlayer youTube = player.<YouTubePlayerView>findViewById(R.id.play_video_fragment_container).getPlayer();
        assertEquals("pT7nX2cRb4E", youTube.getVideoId());
        RecyclerView list = player.findViewById(R.id.play_videos_recycler_view);
        // Row 0 is the header for the playing video, ending in the 48200 subscribers stored for
        // the channel.
        assertEquals("Removing a tick safely|9120|455|4|Share|48200|", joinedText(row(list, 0)));
        // Every video of the list is offered under the header, the first one too.
        assertEquals(Config.videoList.size() + 1, list.getAdapter().getItemCount());
        // Row r under the header is video r - 1, so row 1 is index 0 and row 3 is index 2.
        assertEquals("8:12|Puppy vaccination schedule|15230|", joinedText(row(list, 1)));
        assertEquals("11:03|House training basics|20411|", joinedText(row(list, 3)));
        click(row(list, 3));
        assertEquals("House training basics", Config.videoList.get(started().getIntExtra("video_item_position", -1)).getTitle());

        click(row(list, 0).findViewById(R.id.share_layout_card_video_info));
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=pT7nX2cRb4E", share.getStringExtra(Intent.EXTRA_TEXT));

        youTube.getPlayerStateChangeListener().onVideoEnded();
        // The player was opened at position 1, so the end of the video opens 1 + 1 = 2.
        assertEquals(2, started().getIntExtra("video_item_position", -1));
    }

    @Test
    public void theLastVideoEndingOpensNothing() throws Exception {
        // Position 3 is the last of the 4 live videos, so there is no next one to open.
        PlayVideosActivity player = playFromList(R.id.live_videos_home_layout, 3);
        player.<YouTubePlayerView>findViewById(R.id.play_video_fragment_container).getPlayer()
                .getPlayerStateChangeListener().onVideoEnded();
        assertNull(started());
    }

    @Test
    public void advanceVideosOpenFromTheTileAndTheNotification() throws Exception {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.advance_video_card_view_home);
        // The tile only starts an intent, so the activity is built from it here.
        AdvanceVideoActivity advance = startActivity(AdvanceVideoActivity.class, started());
        RecyclerView list = advance.findViewById(R.id.advance_video_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(joinedText(row(list, 0)).contains("House training basics"));
        click(row(list, 1));
        Intent play = started();
        assertOpened(PlayVideosActivity.class, play);
        assertEquals("Crate training", Config.videoList.get(play.getIntExtra("video_item_position", -1)).getTitle());

        // A push with notification_type advance_video must post a notification whose tap opens
        // AdvanceVideoActivity.
        push("notification_type", "advance_video", "title", "New advance video", "body", "Crate training");
        assertOpened(AdvanceVideoActivity.class, notificationTap());
    }

    @Test
    public void youTubeFeedListsTheChannelNewestFirstPagesOnScrollAndARowOpensTheVideo() throws Exception {
        signIn();
        MainActivity main = startMain();
        // The options menu is inflated into a plain MenuBuilder so that the YouTube item can be
        // selected directly.
        Menu menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.menu_youtube));
        settle();
        // The stand-in's channel has 55 videos, newest first; a page is 50, with ad slots at 7, 15, ... 55.
        RecyclerView list = main.findViewById(R.id.youtube_recycler);
        assertEquals(57, list.getAdapter().getItemCount());
        assertTrue(joinedText(row(list, 0)).contains("Puppy vaccination schedule"));
        // A page that fails to load says so, and a later scroll asks for it again.
        int port = serverPort();
        server.stop();
        row(list, 56);
        assertEquals("Could not load videos", toast());
        // After a restart on the same port, scrolling up and back down fires the list's scroll
        // handling again.
        server.start(port);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        settle();
        // The 5 remaining videos add 5 rows, 57 + 5 = 62, and no new slot is added since the next
        // would be 63.
        assertEquals(62, list.getAdapter().getItemCount());
        assertTrue(joinedText(row(list, 61)).contains("Ask the vet, episode 1|"));
        click(row(list, 61));
        // A row opens the YouTube app's vnd.youtube URI for that video id.
        assertEquals("vnd.youtube:askTheVet01", started().getDataString());
    }

    @Test
    public void expiredSessionOpensLogin() throws Exception {
        signIn();
        MainActivity main = startMain();
        // The session is revoked after home is shown, so the next list request is refused and
        // login opens.
        server.tokens.clear();
        click(main, R.id.live_videos_home_layout);
        assertOpened(LoginActivity.class, started());
        assertTrue(main.isFinishing());

        // Started with no intent, AdvanceVideoActivity still checks the session itself.
        AdvanceVideoActivity advance = startActivity(AdvanceVideoActivity.class, null);
        assertOpened(LoginActivity.class, started());
        assertTrue(advance.isFinishing());
    }

    private PlayVideosActivity playFromList(int tile, int position) throws Exception {
        signIn();
        MainActivity main = startMain();
        click(main, tile);
        click(row(main.findViewById(R.id.fetch_videos_recycler_view), position));
        // The player is built from the intent the row started, with setup running it through to
        // resume.
        return Robolectric.buildActivity(PlayVideosActivity.class, started()).setup().get();
    }
}
