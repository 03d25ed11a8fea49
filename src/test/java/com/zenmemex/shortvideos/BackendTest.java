package com.zenmemex.shortvideos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.UserService;

import backend.Backend;

import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the screen tests share: the backend on 8089 around each test, the app's API, signing in. */
public abstract class BackendTest {
    protected Backend backend;
    protected UserService api;

    @Before
    public void startBackend() {
        backend = Backend.start(8089);
        api = MainApplication.handlerRegistry.get(UserService.class);
    }

    @After
    public void stopBackend() {
        // Stopped after every test, so the next test's start can take port 8089 again.
        backend.stop();
    }

    /** Runs the main looper until the condition holds, as answers arrive on other threads. */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 150 rounds, each advancing the main looper 50 ms and sleeping 20 ms of real
        // time, so answers from other threads get about 3 s. The final assert fails the test if
        // the condition still does not hold.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The main screen of a new user signed in with Google; the promotions were seen already. */
    protected ActivityController<MainActivity> login(String googleId) throws Exception {
        Prefs.putBoolean("intro_shown", true);
        Prefs.putLong("promotions_seen_until", System.currentTimeMillis());
        // The API reads this token, so the getProfile call below runs as the Google user just
        // signed in.
        Prefs.putString("server_token", api.loginWithGoogle(googleId).execute().body().token);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The current user is set directly from the profile instead of waiting for the screen to
        // load it.
        main.get().session.currentUser.setValue(api.getProfile().execute().body().data);
        return main;
    }

    protected static Fragment current(MainActivity main) {
        // This is the top fragment of the navigation host; it is null while no destination is
        // shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The fragment of that type on screen (resumed), searched through the nested fragments. */
    protected static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // A fragment that is added but not resumed, such as a neighbouring pager page, is
            // passed over.
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
            // The search goes down only into added fragments, because a detached fragment has no
            // child manager to read.
            T inner = fragment.isAdded() ? shown(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
