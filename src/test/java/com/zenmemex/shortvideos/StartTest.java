/*
 * Robolectric tests of what a start of the app leads to: the splash screen sends a first-run user
 * to the language choice and a returning user to the main screen, a clip link opens that clip, a
 * logged-out user is asked to log in, and the intro slides show only once. Each test gets a local
 * Backend on port 8089, started before it and stopped after it, so the app's server calls and the
 * clip link's host both reach it. Steps pass state through Prefs keys such as "languages_offered",
 * "intro_shown", "server_token" and "preferred_languages". The tests either set these keys by hand
 * or check them afterwards. routeFrom drives a splash screen until it finishes and hands back the
 * intent it started, which the tests then use to build the next activity.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.api.UserService;
import app.ui.handlers.ClipDetailFragment;

import backend.Backend;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.IntroActivity;
import com.zenmemex.shortvideos.activities.LanguageActivity;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.SplashActivity;
import com.zenmemex.shortvideos.data.models.User;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Server for the running test only; it is replaced before each test.
     */
    private Backend backend;

    @Before
    public void startBackend() {
        // The port must match the host and port in the clip link the
        // clipLinkOpensThatClipForAReturningUser test builds.
        backend = Backend.start(8089);
    }

    @After
    public void stopBackend() {
        // Stopping after each test frees port 8089 for the next test's start.
        backend.stop();
    }

    /** Runs the main looper and draws the window until the splash screen has routed on. */
    private static Intent routeFrom(SplashActivity splash) throws InterruptedException {
        // The loop runs at most 100 rounds and stops as soon as the splash finishes. Each round
        // moves the looper's fake clock 100 ms, so routing has about 10 s of looper time. If the
        // splash never finishes, the started intent may be null and the caller's getComponent call
        // fails the test.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            AppDriver.draw(splash);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor only moves Robolectric's fake clock, so this real sleep gives work on other
            // threads, such as calls to the local backend, time to post its results to the looper.
            Thread.sleep(20);
        }
        // The first activity the splash started, or null if it started none.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksForLanguagesThenOpensTheMainScreen() throws Exception {
        // With no Prefs set this is a first run, so the splash routes to the language screen.
        Intent next = routeFrom(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // The splash records that languages were offered, so later starts skip this screen.
        assertTrue(Prefs.getBoolean("languages_offered", false));

        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, next).setup().get();
        RecyclerView list = languages.findViewById(R.id.languages);
        // Each click toggles a row: row 1 is chosen, then row 0 is chosen and unchosen again, so
        // only row 1 stays; the saved set below shows that row 1 is "es".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Saving stores the chosen set, starts the main screen and finishes the language screen,
        // as the next three asserts check.
        languages.findViewById(R.id.save).performClick();

        assertEquals(Collections.singleton("es"), Prefs.getStringSet("preferred_languages", null));
        assertEquals(MainActivity.class.getName(), shadowOf(languages).getNextStartedActivity().getComponent().getClassName());
        assertTrue(languages.isFinishing());
    }

    @Test
    public void laterRunOpensTheMainScreenWithTheLoggedInUser() throws Exception {
        // Marks languages as offered so the splash does not route to the language screen.
        Prefs.putBoolean("languages_offered", true);
        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        // Logs in through the app's own UserService against the local backend; the stored token is
        // what makes the splash treat this as a logged-in start.
        Prefs.putString("server_token", api.loginWithGoogle("ann-google-id").execute().body().token);

        Intent next = routeFrom(Robolectric.buildActivity(SplashActivity.class).setup().get());

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.session.isLoggedIn());
        // The main screen's session takes its user from the "user" extra the splash put on the
        // intent.
        assertEquals(((User) next.getSerializableExtra("user")).id, main.session.currentUser.getValue().id);
    }

    @Test
    public void clipLinkOpensThatClipForAReturningUser() throws Exception {
        // Both flags are set so neither the language screen nor the intro interrupts the route to
        // the clip.
        Prefs.putBoolean("languages_offered", true);
        Prefs.putBoolean("intro_shown", true);
        Prefs.putString("server_token", MainApplication.handlerRegistry.get(UserService.class).loginWithGoogle("alice").execute().body().token);
        // The host and port are the local backend's; "clip=3" names the clip the main screen must
        // show.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8089/links/clips?clip=3&package=com.zenmemex.shortvideos"));
        // Checks that the manifest's intent filter sends this link to the splash screen, as a
        // device would.
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // The splash is started with the link, and the intent it forwards builds the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, routeFrom(Robolectric.buildActivity(SplashActivity.class, link).setup().get())).setup().get();
        // Polls until the detail page for clip 3 is the shown fragment, since the clip loads from
        // the server asynchronously.
        BackendTest.until(() -> {
            ClipDetailFragment page = BackendTest.shown(main.getSupportFragmentManager(), ClipDetailFragment.class);
            return page != null && page.clip.id == 3;
        });
    }

    @Test
    public void loggedOutUserIsAskedToLogInByGatedTabs() {
        // No token is stored, so the user is logged out; the intro flag keeps IntroActivity from
        // starting.
        Prefs.putBoolean("intro_shown", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the navigation to the start destination run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragment_player_tabs, main.getNavController().getCurrentDestination().getId());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("Following", tabs.getTabAt(0).getText().toString());
        // The selected tab is the second one, so the main screen opens on that tab and not on
        // "Following".
        assertEquals(1, tabs.getSelectedTabPosition());

        // For a logged-out user the profile button opens the login sheet instead of navigating, so
        // the destination stays the same.
        main.findViewById(R.id.profile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.loginSheet.getState());
        assertEquals(R.id.fragment_player_tabs, main.getNavController().getCurrentDestination().getId());
        // Back closes the sheet rather than leaving the screen.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, main.loginSheet.getState());

        // the following tab holds the login page
        tabs.getTabAt(0).select();
        // Lets the tab switch run before its login button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.loginSheet.getState());
    }

    @Test
    public void introSlidesShowOnceOnTheFirstStart() {
        // With "intro_shown" unset, the main screen starts IntroActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());

        Activity slides = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // The title is found by its position in the layout: the second child of the content view's
        // first child. Reordering the intro layout breaks this lookup.
        android.widget.TextView title = (android.widget.TextView) ((android.view.ViewGroup) ((android.view.ViewGroup)
                slides.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The first click on the fourth child of the title's parent moves to slide 2, and the
        // second click finishes the activity.
        assertEquals(slides.getString(R.string.slide_1_title), title.getText().toString());
        ((android.view.ViewGroup) title.getParent()).getChildAt(3).performClick();
        assertEquals(slides.getString(R.string.slide_2_title), title.getText().toString());
        assertFalse(slides.isFinishing());
        ((android.view.ViewGroup) title.getParent()).getChildAt(3).performClick();
        assertTrue(slides.isFinishing());

        // A second main screen starts nothing, so going through the slides stored that the intro
        // was shown.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
    }
}
