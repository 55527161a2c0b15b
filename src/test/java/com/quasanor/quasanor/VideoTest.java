package com.quasanor.quasanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.quasanor.quasanor.auth.ChannelManager;
import com.quasanor.quasanor.entities.youtube.YouTubeResponse;
import com.quasanor.quasanor.fragments.YouTubeFragment;
import com.quasanor.quasanor.utils.Config;
import com.squareup.moshi.Moshi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import retrofit2.Call;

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
        assertEquals(48200, ChannelManager.getInstance(prefs()).getChannelInfo().getSubscriberCount());

        click(main, R.id.live_videos_home_layout);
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
        row(list, 10);
        // 15 videos with ad slots at 7 and 15; page 2 is the last, so the end asks for nothing more.
        assertEquals(17, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(15));
        click(row(list, 16));
        assertEquals(17, list.getAdapter().getItemCount());
        assertEquals(14, started().getIntExtra("video_item_position", -1));
        assertEquals(15, Config.videoList.size());

        EditText search = main.findViewById(R.id.fetch_videos_search_edit_text);
        String[] queries = {"tick", "zebra", ""};
        int[] rows = {1, 0, 11};
        for (int i = 0; i < 3; i++) {
            search.setText(queries[i]);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle();
            assertEquals(rows[i], list.getAdapter().getItemCount());
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, main.findViewById(R.id.fetch_videos_no_result).getVisibility());
        }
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
        assertEquals("Removing a tick safely|9120|455|4|Share|48200|", joinedText(row(list, 0)));
        assertEquals("11:03|House training basics|20411|", joinedText(row(list, 2)));
        click(row(list, 2));
        assertEquals(2, started().getIntExtra("video_item_position", -1));

        click(row(list, 0).findViewById(R.id.share_layout_card_video_info));
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=pT7nX2cRb4E", share.getStringExtra(Intent.EXTRA_TEXT));

        youTube.getPlayerStateChangeListener().onVideoEnded();
        assertEquals(2, started().getIntExtra("video_item_position", -1));
    }

    @Test
    public void theLastVideoEndingOpensNothing() throws Exception {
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
        AdvanceVideoActivity advance = startActivity(AdvanceVideoActivity.class, started());
        RecyclerView list = advance.findViewById(R.id.advance_video_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(joinedText(row(list, 0)).contains("House training basics"));
        click(row(list, 1));
        Intent play = started();
        assertOpened(PlayVideosActivity.class, play);
        assertEquals("Crate training", Config.videoList.get(play.getIntExtra("video_item_position", -1)).getTitle());

        push("notification_type", "advance_video", "title", "New advance video", "body", "Crate training");
        assertOpened(AdvanceVideoActivity.class, notificationTap());
    }

    @Test
    public void youTubeFeedSendsItsSearchAndARowOpensTheVideo() throws Exception {
        signIn();
        MainActivity main = startMain();
        Menu menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.menu_youtube));
        shadowOf(Looper.getMainLooper()).idle();
        // The search goes out to YouTube's own server, which can't be had: it is stopped rather than
        // waited on, its failure leaves the list empty.
        YouTubeFragment feed = (YouTubeFragment) front(main);
        Call<?> call = field(feed, "fetchVideos");
        assertTrue(call.isExecuted());
        assertEquals("https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=UCdLxz0VsFj-0D7jqADBPY5w"
                + "&maxResults=50&q=&order=date&key=YOUTUBE_KEY_4", call.request().url().toString());
        call.cancel();
        settle();
        RecyclerView list = main.findViewById(R.id.youtube_recycler);
        assertEquals(0, list.getAdapter().getItemCount());

        YouTubeResponse page = new Moshi.Builder().build().adapter(YouTubeResponse.class).fromJson(
                "{\"items\":[{\"id\":{\"videoId\":\"abc123\"},\"snippet\":{\"title\":\"Grooming\"}}]}");
        List<Object> items = field(feed, "items");
        items.addAll(page.getItems());
        list.getAdapter().notifyDataSetChanged();
        click(row(list, 0));
        assertEquals("vnd.youtube:abc123", started().getDataString());
    }

    @Test
    public void expiredSessionOpensLogin() throws Exception {
        signIn();
        MainActivity main = startMain();
        server.tokens.clear();
        click(main, R.id.live_videos_home_layout);
        assertOpened(LoginActivity.class, started());
        assertTrue(main.isFinishing());

        AdvanceVideoActivity advance = startActivity(AdvanceVideoActivity.class, null);
        assertOpened(LoginActivity.class, started());
        assertTrue(advance.isFinishing());
    }

    private PlayVideosActivity playFromList(int tile, int position) throws Exception {
        signIn();
        MainActivity main = startMain();
        click(main, tile);
        click(row(main.findViewById(R.id.fetch_videos_recycler_view), position));
        return Robolectric.buildActivity(PlayVideosActivity.class, started()).setup().get();
    }
}
