/*
 * Drives the content screens reached from the home tiles of MainActivity (news, breeds, FAQ and
 * the dog-show calendar) against the stub server, asserting on action bar titles, list rows and
 * which fragment is in front. Each test signs in, starts MainActivity, clicks a tile and reads
 * views, and several call recreate() to check that a screen comes back with the same content.
 * Tests change server.content before signing in so the app loads the altered data. server.stop()
 * and server.tokens.clear() stand for a lost connection and an expired session. tapDay reaches the
 * calendar's day listener by reflection instead of through a touch.
 */
package com.quasanor.quasanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.quasanor.quasanor.auth.NewsManager;
import com.quasanor.quasanor.fragments.Breeds.BreedInfoFragment;
import com.quasanor.quasanor.fragments.DogCalendar.DogCalendarEventsFragment;
import com.quasanor.quasanor.fragments.DogCalendar.ReadDogEventFragment;
import com.quasanor.quasanor.fragments.DogNews.NewsFragment;
import com.quasanor.quasanor.fragments.DogNews.SubNewsFragment;
import com.quasanor.quasanor.fragments.Faq.FaqAnswerFragment;
import com.quasanor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ContentTest extends AppTestBase {
    @Test
    public void newsTileListsNewsAndATapOpensSubNews() throws Exception {
        signIn();
        MainActivity main = startMain();
        // Clicking the tile replaces the home screen, and the action bar title is the first check
        // that the news list is in front.
        click(main, R.id.dog_news_home_layout);
        assertEquals("Dog News", main.getSupportActionBar().getTitle());
        RecyclerView list = main.findViewById(R.id.news_recycler_view);
        // The stub's default news has four items and the list shows four rows, so no ad row is
        // slotted in at this size.
        assertEquals(4, list.getAdapter().getItemCount());
        // The expected text ends each view's text in the row with a bar: the title, then the
        // created time shown as day, month and year with a 12-hour clock.
        assertEquals("Monsoon care for dogs|28 11 2026, 10:00 AM|", joinedText(row(list, 0)));
        // The news list is also kept in preferences through NewsManager, and the offline check at
        // the end of this test depends on that saved copy.
        assertEquals(4, NewsManager.getNewsInstance(prefs()).getNews().getNews().getData().size());

        click(row(list, 0));
        assertTrue(front(main) instanceof SubNewsFragment);
        assertEquals("Monsoon care for dogs", text(main, R.id.read_news_title));
        assertEquals("28 11 2026, 10:00 AM", text(main, R.id.read_news_event_at));
        assertEquals("Keep paws dry and watch for ticks during the rains.", text(main, R.id.read_news_description));
        RecyclerView subNews = main.findViewById(R.id.sub_news_recycler_view);
        assertEquals(2, subNews.getAdapter().getItemCount());
        assertTrue(joinedText(row(subNews, 1)).contains("Dry bedding"));
        // recreate() rebuilds the activity, so the sub-news screen has to restore its title and
        // its list rather than come back empty.
        main = recreate();
        assertEquals("Monsoon care for dogs", text(main, R.id.read_news_title));
        assertTrue(joinedText(row(main.findViewById(R.id.sub_news_recycler_view), 1)).contains("Dry bedding"));

        // With no connection the news opened from a push shows the copy saved online.
        server.stop();
        // A news-type push is tapped while the server is down.
        push("notification_type", "news", "title", "Dog News", "body", "Monsoon care for dogs");
        main = startMain(notificationTap());
        // The tap lands on the news list rather than on a sub-news page, and its four rows can
        // only come from the copy saved in preferences because no request succeeds.
        assertTrue(front(main) instanceof NewsFragment);
        assertEquals(4, count(main, R.id.news_recycler_view));
        assertEquals("Monsoon care for dogs|28 11 2026, 10:00 AM|", joinedText(row(main.findViewById(R.id.news_recycler_view), 0)));
    }

    @Test
    public void newsAdSlotsStayPutWhenComingBackFromSubNews() throws Exception {
        // Adds three stories dated the first to the third of September. With the four default
        // items that makes seven stories, and the list shows eight rows because one ad row is
        // inserted.
        for (int i = 0; i < 3; i++) {
            server.content.news.add(StubServer.map("title", "Story " + i, "description", "Text", "image", "news/x.jpg",
                    "created_at", "2026-09-0" + (i + 1) + " 08:00:00", "sub_news_items", new java.util.ArrayList<>()));
        }
        signIn();
        MainActivity main = startMain();
        click(main, R.id.dog_news_home_layout);
        RecyclerView list = main.findViewById(R.id.news_recycler_view);
        // Traced from the assertions: stories fill positions 0 to 4, the ad (view type 1) takes 5,
        // Story 1 is at 6 and Story 2 is at 7, which is why a tap on row 7 opens Story 2.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(5));
        // The stored "2026-09-02 08:00:00" is shown as "02 09 2026, 08:00 AM".
        assertEquals("Story 1|02 09 2026, 08:00 AM|", joinedText(row(list, 6)));
        click(row(list, 7));
        assertEquals("Story 2", text(main, R.id.read_news_title));
        // Story 2 was given an empty sub_news_items list, so its sub-news list has no children.
        assertEquals(0, main.<RecyclerView>findViewById(R.id.sub_news_recycler_view).getChildCount());
        // Coming back must not insert the ads a second time: the count stays at eight and the ad
        // stays at position 5.
        back(main);
        list = main.findViewById(R.id.news_recycler_view);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(5));
    }

    @Test
    public void breedsPageWithAdRowsAndABreedOpensItsInfo() throws Exception {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.dog_breeds_home_layout);
        assertEquals("Dog Breeds", main.getSupportActionBar().getTitle());
        RecyclerView grid = main.findViewById(R.id.breed_recycler_view);
        // The first page holds ten breeds.
        assertEquals(10, grid.getAdapter().getItemCount());
        // Asking for row 9, the last row of page one, is what brings in the next page asserted
        // below.
        row(grid, 9);
        // Page 2 (the last) brings the eleventh breed; an ad row goes in at 8 first.
        assertEquals(12, grid.getAdapter().getItemCount());
        View ad = row(grid, 8);
        // The ad row has view type 1 and spans the full width of the staggered grid instead of a
        // single column.
        assertEquals(1, grid.getAdapter().getItemViewType(8));
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) ad.getLayoutParams()).isFullSpan());
        // Reaching row 11 adds nothing, because page 2 was the last page, so the count stays at
        // 12.
        row(grid, 11);
        assertEquals(12, grid.getAdapter().getItemCount());
        View counter = main.findViewById(R.id.number_of_dogs_button);
        // The counter reads "Breeds..." followed by a position and the total of 12.
        assertTrue(text(main, R.id.number_of_dogs_button).matches("Breeds\\.\\.\\.\\d+/12"));
        // Tapping the counter scrolls the grid back to the top. After a second on the main looper
        // the button has faded to fully transparent.
        click(counter);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(0f, counter.getAlpha(), 0f);
        assertEquals(0, ((StaggeredGridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPositions(null)[0]);

        // Row 1 is German Shepherd, and its info screen shows the origin and the minimum male
        // price from the stub data.
        click(row(grid, 1));
        assertTrue(front(main) instanceof BreedInfoFragment);
        assertEquals("German Shepherd", text(main, R.id.breed_info_name));
        assertEquals("Germany", text(main, R.id.breed_origin));
        assertEquals("10000", text(main, R.id.male_min_price));
        // The info screen has to rebuild its content after recreate().
        main = recreate();
        assertEquals("German Shepherd", text(main, R.id.breed_info_name));
    }

    @Test
    public void breedSearchFromTheMenuAndItsNoResultView() throws Exception {
        signIn();
        MainActivity main = startMain();
        click(main, R.id.dog_breeds_home_layout);
        // The query typed into the menu search becomes the action bar title.
        search(main, "retriever");
        assertEquals("retriever", main.getSupportActionBar().getTitle());
        RecyclerView grid = main.findViewById(R.id.breed_recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The match sits at row 1, and its row shows only the breed name.
        assertEquals("Golden Retriever|", joinedText(row(grid, 1)));
        // The no-result view stays gone while there are results.
        assertEquals(View.GONE, main.findViewById(R.id.breed_search_result).getVisibility());
        click(row(grid, 1));
        assertTrue(front(main) instanceof BreedInfoFragment);
        // Going back from the info screen has to restore the search title and its two rows, not
        // the full breed list.
        back(main);
        assertEquals("retriever", main.getSupportActionBar().getTitle());
        assertEquals(2, main.<RecyclerView>findViewById(R.id.breed_recycler_view).getAdapter().getItemCount());
        // A query with no match empties the grid and shows the no-result view.
        search(main, "poodle-cat");
        assertEquals(0, main.<RecyclerView>findViewById(R.id.breed_recycler_view).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.breed_search_result).getVisibility());
    }

    @Test
    public void faqAnswersWithVideosAndVoiceByLanguage() throws Exception {
        // Each language's voice gets its own length, which the seek bar's range then tells apart.
        String[] voices = {"house-en", "house-hi", "house-mr"};
        // The lengths are 60000, 70000 and 80000 ms for the en, hi and mr voices, so the seek
        // bar's max shows which file the player loaded.
        for (int i = 0; i < 3; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/faq/" + voices[i] + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60000 + i * 10000, 0));
        }
        // As on a device, a released player refuses calls.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        signIn();
        MainActivity main = startMain();
        click(main, R.id.faq_home_layout);
        assertEquals("FAQ's", main.getSupportActionBar().getTitle());
        RecyclerView questions = main.findViewById(R.id.faq_ques_recycler_view);
        // The question list has six rows. Row 3 shows only "Training", and row 4 is the
        // house-training question opened next.
        assertEquals(6, questions.getAdapter().getItemCount());
        assertEquals("Training|", joinedText(row(questions, 3)));
        click(row(questions, 4));
        assertTrue(front(main) instanceof FaqAnswerFragment);
        assertEquals("How do I house-train my dog?", text(main, R.id.faq_ques_title));
        assertEquals("Take your dog out after meals and reward success.", text(main, R.id.faq_ques_description));
        RecyclerView answers = main.findViewById(R.id.faq_answer_recycler_view);
        assertEquals(2, answers.getAdapter().getItemCount());
        assertTrue(joinedText(row(answers, 1)).startsWith("Crate training|"));
        // The video link on an answer starts an intent whose data is a vnd.youtube URI carrying
        // that answer's video id.
        click(row(answers, 1).findViewById(R.id.faq_video));
        assertEquals("vnd.youtube:Hc2wY6uNe8P", started().getDataString());

        Spinner languages = main.findViewById(R.id.language_spinner);
        assertEquals(3, languages.getCount());
        assertEquals("Hindi", languages.getItemAtPosition(1));
        // Choosing position 1 before playing makes the player load the hi voice, so the seek bar's
        // max becomes its 70000 ms.
        languages.setSelection(1);
        click(main, R.id.faq_ans_play_image);
        SeekBar seek = main.findViewById(R.id.faq_ans_seek_bar);
        assertEquals(70000, seek.getMax());
        assertEquals(View.VISIBLE, main.findViewById(R.id.faq_ans_pause_image).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // Two idle seconds advance playback by about 2000 ms. The bound of 1900 rather than 2000
        // leaves slack for how often the progress is refreshed.
        assertTrue(seek.getProgress() >= 1900);
        // After pausing, the progress read one second later stays the same over two more seconds
        // and stays under 2100, so pause stops both playback and the progress updates.
        click(main, R.id.faq_ans_pause_image);
        assertEquals(View.VISIBLE, main.findViewById(R.id.faq_ans_play_image).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        int played = seek.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(played, seek.getProgress());
        assertTrue(played < 2100);
        // Resuming continues from where playback paused, so one more second adds at least 900.
        click(main, R.id.faq_ans_play_image);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(seek.getProgress() >= played + 900);
        // A drag to the seek bar's middle moves the playing voice there.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            seek.dispatchTouchEvent(MotionEvent.obtain(t, t, action, seek.getWidth() / 2f, seek.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The middle of a 70000 ms bar is 35000. One more second of playback brings it to about
        // 36000, within 100.
        assertTrue(Math.abs(seek.getProgress() - 36000) < 100);
        // Eighty seconds is more than the roughly 34000 ms left, so playback completes, the
        // progress goes back to 0 and the play icon returns.
        shadowOf(Looper.getMainLooper()).idleFor(80, TimeUnit.SECONDS);
        assertEquals(0, seek.getProgress());
        assertEquals(View.VISIBLE, main.findViewById(R.id.faq_ans_play_image).getVisibility());
        // A search followed by back returns to the answer screen, with its three languages still
        // in the spinner.
        search(main, "kong");
        back(main);
        assertEquals(3, main.<Spinner>findViewById(R.id.language_spinner).getCount());
        // After recreate(), playing again gives the 70000 ms max, so the Hindi choice is expected
        // to survive recreation.
        main = recreate();
        assertEquals("How do I house-train my dog?", text(main, R.id.faq_ques_title));
        click(main, R.id.faq_ans_play_image);
        assertEquals(70000, main.<SeekBar>findViewById(R.id.faq_ans_seek_bar).getMax());
    }

    @Test
    public void calendarShowsTheYearsEventsTheDaysEventsAllEventsAndDirections() throws Exception {
        LocalDate today = LocalDate.now();
        // other is yesterday, or tomorrow on January 1 so that it stays in this year. empty is one
        // more day in the same direction. For example, on March 10 other is March 9 and empty is
        // March 8; on January 1 they are January 2 and January 3.
        LocalDate other = today.getDayOfYear() > 1 ? today.minusDays(1) : today.plusDays(1);
        LocalDate empty = today.getDayOfYear() > 1 ? other.minusDays(1) : other.plusDays(1);
        // Clearing the default events leaves only the three added below, one of them a year ahead.
        server.content.events.clear();
        server.content.events.add(event("Today Show", today + " 10:00:00"));
        server.content.events.add(event("Other Show", other + " 09:00:00"));
        server.content.events.add(event("Next Year Show", today.plusYears(1) + " 09:00:00"));
        signIn();
        MainActivity main = startMain();
        click(main, R.id.dog_calendar_home_layout);
        assertEquals("Upcoming Dog Shows", main.getSupportActionBar().getTitle());
        TextView month = main.findViewById(R.id.calendar_month_text_view);
        // The header shows the current month as the full month name, a dash, then the year.
        assertEquals(new SimpleDateFormat("MMMM - yyyy").format(new Date()), month.getText().toString());
        RecyclerView list = main.findViewById(R.id.calender_recycler_view);
        // At first the list shows only today's event.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(joinedText(row(list, 0)).startsWith("Today Show|Kennel Ground, Pune|"));
        assertEquals(View.GONE, main.findViewById(R.id.no_event_dog_image).getVisibility());

        // A day with no event empties the list and shows the no-event image.
        tapDay(main, empty);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_event_dog_image).getVisibility());
        tapDay(main, other);
        assertTrue(joinedText(row(list, 0)).startsWith("Other Show|"));
        // The previous-month arrow moves the header back one month, and the next-month arrow
        // returns it to the current month.
        click(main, R.id.previous_month_image_view);
        Date previous = Date.from(today.withDayOfMonth(1).minusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant());
        assertEquals(new SimpleDateFormat("MMMM - yyyy").format(previous), month.getText().toString());
        click(main, R.id.next_month_image_view);
        assertEquals(new SimpleDateFormat("MMMM - yyyy").format(new Date()), month.getText().toString());

        // The list still holds the day tapped last, so row 0 is Other Show.
        click(row(list, 0));
        assertTrue(front(main) instanceof ReadDogEventFragment);
        assertEquals("Other Show", text(main, R.id.read_dog_event_title));
        back(main);

        // The all-events screen lists two of the three events. The next-year event is not among
        // them, as the index used below shows.
        click(main, R.id.show_all_event_button);
        assertTrue(front(main) instanceof DogCalendarEventsFragment);
        RecyclerView all = main.findViewById(R.id.show_all_dog_events_recycler_view_event);
        assertEquals(2, all.getAdapter().getItemCount());
        main = recreate();
        all = main.findViewById(R.id.show_all_dog_events_recycler_view_event);
        assertEquals(2, all.getAdapter().getItemCount());
        // The two rows are in date order. When other is yesterday, Today Show is row 1; on January
        // 1 other is tomorrow, so Today Show is row 0.
        click(row(all, today.getDayOfYear() > 1 ? 1 : 0));
        assertEquals("Today Show", text(main, R.id.read_dog_event_title));
        main = recreate();
        assertEquals("Kennel Ground, Pune", text(main, R.id.read_dog_event_venue_location));
        // The stub's contact is wrapped in a paragraph tag. The screen shows it as plain text, and
        // trim() drops the whitespace left around it.
        assertEquals("Call 9800000101", text(main, R.id.read_dog_event_contact).trim());
        // The directions icon starts a geo URI built from the event's latitude and longitude, with
        // the venue as the query.
        click(main, R.id.get_direction_image);
        Intent directions = started();
        assertEquals("geo:18.5286,73.8478?q=Kennel Ground, Pune", directions.getDataString());
    }

    @Test
    public void expiredSessionOnEachContentScreenOpensLogin() throws Exception {
        int[] tiles = {R.id.dog_news_home_layout, R.id.dog_breeds_home_layout, R.id.faq_home_layout, R.id.dog_calendar_home_layout};
        // Each pass signs in and starts a fresh MainActivity, because the previous pass cleared
        // the server's tokens.
        for (int tile : tiles) {
            signIn();
            MainActivity main = startMain();
            // The tokens are cleared only after the home screen is up, so it is the tile's own
            // loading call that meets the expired session.
            server.tokens.clear();
            click(main, tile);
            assertOpened(LoginActivity.class, started());
            // An expired session on any content screen opens LoginActivity and finishes
            // MainActivity.
            assertTrue(main.isFinishing());
        }
    }

    /**
     * Builds an event in the stub's map shape. Every event built here shares the venue, contact
     * and coordinates and differs only in title and time, which the venue, contact and directions
     * assertions rely on.
     */
    private static java.util.Map<String, Object> event(String title, String at) {
        return StubServer.map("title", title, "venue", "Kennel Ground, Pune", "event_at", at,
                "description", "<p>All-breed show.</p>", "image", "events/x.jpg", "url", null,
                "contact", "<p>Call 9800000101</p>", "latitude", 18.5286, "longitude", 73.8478);
    }

    /** A tap on a day of the calendar, as its listener hears it. */
    private static void tapDay(MainActivity main, LocalDate day) throws Exception {
        CompactCalendarView calendar = main.findViewById(R.id.calender_view);
        // Reads the calendar's private field compactCalendarController by name, then that object's
        // listener field, so renaming either field in the library breaks this helper.
        CompactCalendarView.CompactCalendarViewListener listener = field(field(calendar, "compactCalendarController"), "listener");
        // The date passed is the start of the day in the system time zone, the same zone the event
        // times above are read in.
        listener.onDayClick(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }
}
