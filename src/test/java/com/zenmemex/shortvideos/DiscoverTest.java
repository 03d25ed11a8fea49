/*
 * Checks the discover tab, clip grids, search and news on a MainActivity built with no token
 * stored here, plus several article and challenge answers of the server. Each test gets a Backend
 * on port 8089 and a fresh activity from @Before. The helpers look views up by id through main
 * each time, since fragments replace one another during navigation; until advances the looper and
 * draws until a condition holds, and count, row, empty and gridClips read lists once loaded.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.api.UserService;

import backend.Backend;

import com.google.android.material.tabs.TabLayout;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Article;
import com.zenmemex.shortvideos.data.models.Challenge;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.fragments.NewsFragment;
import com.zenmemex.shortvideos.fragments.SearchFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Discover tab, clip grids, search and news (jobs 36 to 39). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private Backend backend;
    private MainActivity main;

    @Before
    public void start() {
        backend = Backend.start(8089);
        Prefs.putBoolean("intro_shown", true);
        // The activity is built only after the backend is up and the preference is stored.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Runs the app until the condition holds, for at most 10 s. */
    private void until(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the looper and then draws, so layout changes made by the posted work
        // are drawn before the condition is checked again.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppDriver.draw(main);
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private boolean at(int destination) {
        return main.getNavController().getCurrentDestination().getId() == destination;
    }

    /** Whether the clip grid shows that many clips. */
    private boolean grid(int clips) {
        // Needing the song view as well as the destination means the grid fragment's layout is on
        // screen; count gives -1 for no list, so grid(0) needs an empty list, not a missing one.
        return at(R.id.fragment_clips_grid) && main.findViewById(R.id.song) != null && count(R.id.clips) == clips;
    }

    private int count(int listId) {
        View list = main.findViewById(listId);
        // ViewPager2 is not a RecyclerView, so its adapter is read separately; any other or
        // missing view gives null and then -1.
        RecyclerView.Adapter<?> adapter = list instanceof ViewPager2 ? ((ViewPager2) list).getAdapter()
                : list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : null;
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The list's row at the position, once laid out. */
    private View row(int listId, int position) throws InterruptedException {
        // Polls until the RecyclerView has bound that position; rows off screen or not yet loaded
        // have no holder.
        until(() -> ((RecyclerView) main.findViewById(listId)).findViewHolderForAdapterPosition(position) != null);
        return ((RecyclerView) main.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the empty text next to the list shows. */
    private boolean empty(int listId) {
        View view = main.findViewById(listId);
        // findViewById searches a view and its descendants, so climbing parents stops at the
        // nearest ancestor holding the empty view.
        while (view.findViewById(R.id.empty) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.empty).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The ids of the clips the grid holds. */
    @SuppressWarnings("unchecked")
    private List<Integer> gridClips() {
        List<Integer> ids = new ArrayList<>();
        // Reads the adapter's current PagedList, the loaded items in grid order.
        for (Object clip : ((PagedListAdapter<Clip, ?>) ((RecyclerView) main.findViewById(R.id.clips)).getAdapter()).getCurrentList()) {
            ids.add(((Clip) clip).id);
        }
        return ids;
    }

    private void type(String query) {
        ((TextView) main.findViewById(R.id.q_input)).setText(query);
    }

    @Test
    public void discoverShowsChallengesAndSectionsThatOpenTheirClipGrids() throws Exception {
        main.findViewById(R.id.discover).performClick();
        // Two challenges in the pager, two sections below.
        until(() -> count(R.id.pager) == 2 && count(R.id.sections) == 2);
        assertTrue(shown(R.id.challenges));

        // ViewPager2's first child is its internal RecyclerView, which holds the challenge pages.
        View challenge = ((RecyclerView) ((ViewPager2) main.findViewById(R.id.pager)).getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        challenge.findViewById(R.id.image).performClick();
        until(() -> grid(2));
        assertEquals("#dance", text(R.id.header_title));
        assertEquals(List.of(4, 1), gridClips());

        main.onBackPressed();
        until(() -> at(R.id.fragment_discover) && count(R.id.sections) == 2);
        assertEquals("Dance", ((TextView) row(R.id.sections, 0).findViewById(R.id.name)).getText().toString());
        // The section row's more button opens the same kind of grid, titled by the section.
        row(R.id.sections, 0).findViewById(R.id.more).performClick();
        until(() -> grid(2));
        assertEquals("Dance", text(R.id.header_title));
    }

    @Test
    public void songGridShowsTheSongAndATappedClipOpensThePlayer() throws Exception {
        Bundle params = new Bundle();
        params.putInt("song", 1);
        // openClipList takes the header title and the query params; song 1 gives a grid with its
        // song header.
        main.openClipList("Sunny Loop", params);
        until(() -> grid(2) && shown(R.id.song));
        assertEquals("Sunny Loop", text(R.id.song_title));
        assertEquals("Loops | The Placeholders", text(R.id.song_artist));
        assertEquals(List.of(4, 1), gridClips());

        row(R.id.clips, 1).performClick();
        until(() -> at(R.id.fragment_player_slider));
        Bundle args = main.getNavController().getCurrentBackStackEntry().getArguments();
        // The slider receives the tapped clip as first and the grid's params nested as a Bundle
        // under params.
        assertEquals(1, args.getInt("first"));
        assertEquals(1, args.getBundle("params").getInt("song"));
    }

    @Test
    public void gridOfAnUnknownSongShowsNoSongAndTheEmptyState() throws Exception {
        Bundle params = new Bundle();
        params.putInt("song", 99);
        main.openClipList("Nothing", params);
        until(() -> grid(0) && empty(R.id.clips));
        // An unknown song leaves the song header hidden and no loading indicator.
        assertTrue(!shown(R.id.song) && !shown(R.id.loading));
    }

    @Test
    public void searchFindsUsersAndHashtagsAndOpensAHashtagGrid() throws Exception {
        main.findViewById(R.id.discover).performClick();
        until(() -> main.findViewById(R.id.search) != null);
        main.findViewById(R.id.search).performClick();
        // Before any query the user list holds three users.
        until(() -> count(R.id.users) == 3);

        type("zz");
        // A query matching nobody empties the list and shows its empty text.
        until(() -> count(R.id.users) == 0 && empty(R.id.users));
        type("al");
        until(() -> count(R.id.users) == 1);
        assertEquals("@alice", ((TextView) row(R.id.users, 0).findViewById(R.id.username)).getText().toString());

        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        until(() -> count(R.id.hashtags) == 0 && empty(R.id.hashtags));
        // The hashtag tab starts empty; a # prefix in the query still finds the hashtag whose grid
        // is titled #travel below.
        type("#tra");
        until(() -> count(R.id.hashtags) == 1);
        assertEquals("3 clips", ((TextView) row(R.id.hashtags, 0).findViewById(R.id.clips)).getText().toString());
        row(R.id.hashtags, 0).performClick();
        until(() -> grid(3));
        assertEquals("#travel", text(R.id.header_title));
        // back on the search, only the new view's query field is watched
        main.onBackPressed();
        // Waits for the search fragment and its view, since the view is created again after back.
        until(() -> BackendTest.current(main) instanceof SearchFragment && BackendTest.current(main).getView() != null);
        assertEquals(1, ((SearchFragment) BackendTest.current(main)).subscriptions.size());
    }

    @Test
    public void newsFiltersBySectionAndOpensAnArticle() throws Exception {
        main.findViewById(R.id.discover).performClick();
        until(() -> main.findViewById(R.id.news) != null);
        main.findViewById(R.id.news).performClick();
        until(() -> count(R.id.articles) == 4 && count(R.id.sections) == 3);
        assertEquals("Apps that learn your routine", ((TextView) row(R.id.articles, 0).findViewById(R.id.title)).getText().toString());

        // Choosing the chip at position 1 narrows the list from four articles to two.
        row(R.id.sections, 1).findViewById(R.id.chip).performClick();
        until(() -> count(R.id.articles) == 2);
        // Tech's chip scrolled into World's place leaves Tech chosen
        RecyclerView sections = main.findViewById(R.id.sections);
        ((RecyclerView.Adapter) sections.getAdapter()).onBindViewHolder(sections.findViewHolderForAdapterPosition(1), 0);
        // Selected sections are ids: the chip at position 1 is section 2.
        assertEquals(List.of(2), ((NewsFragment) BackendTest.current(main)).viewModel.selectedSections.getValue());
        row(R.id.articles, 0).findViewById(R.id.title).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Tapping a title opens the article's URL with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/news/assistants", opened.getDataString());
    }

    @Test
    public void serverFiltersAndPagesArticlesAndListsChallenges() throws Exception {
        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        // A query, a section filter and paging each narrow the result; page 2 at three per page
        // holds only article 3.
        assertEquals(List.of(3), ids(api.searchArticles("CUP", null, 1, 15).execute().body().data));
        assertEquals(List.of(1, 3), ids(api.searchArticles(null, List.of(1), 1, 15).execute().body().data));
        assertEquals(List.of(3), ids(api.searchArticles(null, null, 2, 3).execute().body().data));
        assertEquals("Tech", api.searchArticleSections("te", 1).execute().body().data.get(0).name);
        List<Challenge> challenges = api.listChallenges().execute().body().data;
        assertEquals("travel", challenges.get(1).hashtag);
        // Challenge images come back as absolute URLs under the running backend's base URL.
        assertEquals(backend.url() + "media/challenge1.png", challenges.get(0).image);
    }

    private static List<Integer> ids(List<Article> articles) {
        List<Integer> ids = new ArrayList<>();
        articles.forEach(a -> ids.add(a.id));
        return ids;
    }
}
