/*
 * Drives MainActivity under Robolectric against the backend reached through the api client
 * inherited from BackendTest, checking the clip feed and the clip page both on screen and on the
 * server. Each test calls start first, which fills the shared main field that waitFor, page and
 * slider read. A typical test waits with page(id) until a ClipDetailFragment shows the expected
 * clip, clicks one of its views, then polls the UI or the server inside waitFor, since the app's
 * requests finish on other threads.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.TimedPreload;
import app.ui.handlers.ClipDetailFragment;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.fragments.PlayerSliderFragment;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The clip feed and the clip page (jobs 9, 10, 11, 14, 15), as alice (seed user 1) unless said. */
@RunWith(RobolectricTestRunner.class)
public class ClipFeedTest extends BackendTest {
    /**
     * Null until start builds the activity; every helper below assumes start has already run.
     */
    private MainActivity main;

    @Before
    public void seenIntro() {
        Prefs.putBoolean("intro_shown", true);
    }

    /**
     * When alice is true, logs the seed user in through the API, stores the token under
     * server_token and hands the profile to the activity as the user extra; when false, neither
     * the preference nor the extra is written here.
     */
    private void start(boolean alice) throws Exception {
        Intent intent = new Intent();
        if (alice) {
            // The token is stored before getProfile runs because the client takes its credentials
            // from this preference (CommentsTest gets 401 once it is removed).
            Prefs.putString("server_token", api.loginWithGoogle("alice").execute().body().token);
            intent.putExtra("user", api.getProfile().execute().body().data);
        }
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the app (drawing it: animations run only when drawn) until the condition holds. */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 100 rounds, each advancing the main looper by 100 ms of virtual time; the 20 ms
        // real sleep gives background threads such as network calls time to post their results.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            AppDriver.draw(main);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more after the loop so a condition that never held fails the test instead
        // of returning silently.
        assertTrue(condition.call());
    }

    /** Waits until the clip page on screen shows that clip, and returns it. */
    private ClipDetailFragment page(int clip) throws Exception {
        waitFor(() -> {
            ClipDetailFragment page = shown(main.getSupportFragmentManager(), ClipDetailFragment.class);
            // The null check covers the moments when no clip page is shown yet; the id check waits
            // out a page still showing the previous clip.
            return page != null && page.clip.id == clip;
        });
        return shown(main.getSupportFragmentManager(), ClipDetailFragment.class);
    }

    private PlayerSliderFragment slider() {
        return shown(main.getSupportFragmentManager(), PlayerSliderFragment.class);
    }

    private List<Integer> clips(boolean liked, boolean saved) throws Exception {
        // Passes the two flags into searchClips and returns the ids of the clips in the response,
        // so tests can poll the server's liked and saved lists.
        return api.searchClips(false, null, liked, saved, false, 0, 0, null, null, null, null, null, null, null, null, null, 0)
                .execute().body().data.stream().map(c -> c.id).collect(Collectors.toList());
    }

    @Test
    public void feedPagesThroughTheClipsAndRefreshes() throws Exception {
        start(true);
        page(5);  // newest public clip first
        PlayerSliderFragment forYou = slider();
        // The For You feed starts with all five seeded clips, newest first, so position 1 holds
        // clip 4.
        assertEquals(5, forYou.pager.getAdapter().getItemCount());
        forYou.pager.setCurrentItem(1);
        page(4);

        // Another device removes clip 1; a pull on the first page loads the list again.
        assertEquals(200, api.deleteClip(1).execute().code());
        forYou.pager.setCurrentItem(0);
        page(5);
        SwipeRefreshLayout swipe = forYou.requireView().findViewById(R.id.swipe);
        // Synthesised drag: DOWN at y=20, nine MOVEs 40 px apart and UP at i=10, so the finger
        // travels from y=20 to y=420 over 200 ms, far enough to start the refresh.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, 20 + i * 40, 0));
        }
        // Checked straight after UP, before any looper time passes, so the spinner must start on
        // the gesture itself.
        assertTrue(swipe.isRefreshing());
        waitFor(() -> forYou.pager.getAdapter().getItemCount() == 4 && !swipe.isRefreshing());

        // alice follows bruno only: his two clips
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).select();
        // slider() != forYou makes sure the tab switch replaced the fragment before its count is
        // read.
        waitFor(() -> slider() != forYou && slider().pager.getAdapter().getItemCount() == 2);
        page(5);
        slider().pager.setCurrentItem(1);
        page(2);
    }

    @Test
    public void forYouShowsOnlyTheClipsInTheChosenLanguages() throws Exception {
        Prefs.putStringSet("preferred_languages", new HashSet<>(Arrays.asList("pt", "fr")));
        start(false);
        page(5);
        waitFor(() -> slider().pager.getAdapter().getItemCount() == 2);  // clips 5 and 2 are in Portuguese
        slider().pager.setCurrentItem(1);
        page(2);
    }

    @Test
    public void clipPageOpensItsCommentsSharingGiftsDuetAndEdit() throws Exception {
        start(true);
        View view = page(5).requireView();  // bruno's clip, duets allowed
        // The edit button is hidden on a clip the signed-in user does not own.
        assertEquals(View.GONE, view.findViewById(R.id.edit).getVisibility());
        view.findViewById(R.id.share).performClick();
        waitFor(() -> main.sharingSheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        main.findViewById(R.id.twitter).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("links/clips?clip=5"));
        view.findViewById(R.id.gift).performClick();
        waitFor(() -> main.cartSheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        main.onBackPressed();  // back closes the sheet, not the app
        waitFor(() -> main.cartSheet.getState() == BottomSheetBehavior.STATE_HIDDEN);
        assertFalse(main.isFinishing());
        view.findViewById(R.id.record_with).performClick();
        waitFor(() -> BottomSheetBehavior.from(main.findViewById(R.id.duet_solo_sheet)).getState() == BottomSheetBehavior.STATE_EXPANDED);
        view.findViewById(R.id.comments).performClick();
        // The looper is idled so the navigation started by the click has run before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragment_comments, main.getNavController().getCurrentDestination().getId());

        main.getNavController().popBackStack();
        waitFor(() -> slider() != null);
        slider().pager.setCurrentItem(1);
        page(4).requireView().findViewById(R.id.edit).performClick();  // alice's own clip
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragment_edit_clip, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void clipPageLikesSavesAndFollows() throws Exception {
        start(true);
        View view = page(5).requireView();
        assertEquals(View.GONE, view.findViewById(R.id.follow).getVisibility());  // bruno is followed
        // the caption's web link opens in the browser
        TextView caption = view.findViewById(R.id.description);
        // Takes the first ClickableSpan in the caption and calls it directly, as a tap on the text
        // would.
        ClickableSpan[] links = ((Spanned) caption.getText()).getSpans(0, caption.length(), ClickableSpan.class);
        links[0].onClick(caption);
        assertEquals("https://example.com/tram28", shadowOf(main).getNextStartedActivity().getDataString());
        CheckBox like = view.findViewById(R.id.like);
        like.performClick();
        view.findViewById(R.id.save).performClick();
        // Checked right after the clicks, with no looper time passed, so the box and its count of
        // 1 must change without waiting for the server's answer.
        assertTrue(like.isChecked());
        assertEquals("1", like.getText().toString());
        waitFor(() -> clips(true, false).contains(5) && clips(false, true).contains(5));
        like.performClick();
        waitFor(() -> !clips(true, false).contains(5));
        assertFalse(like.isChecked());

        slider().pager.setCurrentItem(2);
        View follow = page(3).requireView().findViewById(R.id.follow);
        follow.performClick();
        // The button hides at once; the server's followed flag is only polled for afterwards.
        assertEquals(View.GONE, follow.getVisibility());
        waitFor(() -> api.getUser(3).execute().body().data.followed);
    }

    @Test
    public void loggedOutUserIsAskedToLogInInsteadOfLikingOrDownloading() throws Exception {
        start(false);
        View view = page(5).requireView();
        assertEquals(View.GONE, view.findViewById(R.id.delete).getVisibility());
        CheckBox like = view.findViewById(R.id.like);
        like.performClick();
        // One second of looper time lets the click's handling run before its effects are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(like.isChecked());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.loginSheet.getState());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.findViewById(R.id.download).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.loginSheet.getState());
        assertEquals(0, api.getClip(5).execute().body().data.likesCount);
    }

    @Test
    public void downloadSavesTheClipFile() throws Exception {
        start(true);
        page(5).requireView().findViewById(R.id.download).performClick();
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "clip-5.mp4");
        waitFor(() -> "Clip downloaded.".equals(ShadowToast.getTextOfLatestToast()));
        // Compares byte counts: the saved file must be exactly as long as the video read straight
        // from the clip's video URL.
        assertEquals(new java.net.URL(api.getClip(5).execute().body().data.video).openStream().readAllBytes().length, file.length());
    }

    @Test
    public void ownerDeletesTheirClipAfterConfirming() throws Exception {
        start(true);
        assertEquals(View.GONE, page(5).requireView().findViewById(R.id.delete).getVisibility());
        slider().pager.setCurrentItem(1);
        page(4).requireView().findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> api.getClip(4).execute().code() == 404);
        // The feed drops to four items, and the page shown afterwards is clip 3.
        waitFor(() -> slider().pager.getAdapter().getItemCount() == 4);
        page(3);  // the next clip takes its place
        // the server lets only the owner delete
        assertEquals(403, api.deleteClip(5).execute().code());
        assertEquals(5, (int) api.getClip(5).execute().body().data.id);
    }

    @Test
    public void sliderOpenedAtOneClipPagesToNewerAndOlderClips() throws Exception {
        start(false);
        page(5);
        Bundle args = new Bundle();
        // first names the clip the slider opens at; the slider still holds all five clips.
        args.putInt("first", 3);
        main.getNavController().navigate(R.id.action_show_player_slider, args);
        page(3);
        waitFor(() -> slider().pager.getAdapter().getItemCount() == 5);
        // One position back is the newer clip 4; two forward from there is the older clip 2.
        slider().pager.setCurrentItem(slider().pager.getCurrentItem() - 1);
        page(4);
        slider().pager.setCurrentItem(slider().pager.getCurrentItem() + 2);
        page(2);
    }

    @Test
    public void preloadingTheNextClipLeavesNoThreadBehind() throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // pool- is the prefix of thread names made by the default factory of
        // java.util.concurrent.Executors.
        Callable<Boolean> added = () -> Thread.getAllStackTraces().keySet().stream().anyMatch(t -> !before.contains(t) && t.getName().startsWith("pool-"));
        new TimedPreload(MainApplication.handlerRegistry.get(HttpProxyCacheServer.class), api.getClip(2).execute().body().data.video).run();
        // Allows up to 50 × 20 ms, about one second, for such threads to end.
        for (int i = 0; i < 50 && added.call(); i++) {
            Thread.sleep(20);
        }
        assertFalse(added.call());
    }
}
