package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private Backend backend;
    private MainActivity main;

    @Before
    public void start() {
        backend = Backend.start(8089);
        Prefs.putBoolean("intro_shown", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Runs the app (looper and drawing) until the condition holds, for at most 10 s. */
    private void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppDriver.draw(main);
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private int count(int listId) {
        RecyclerView list = main.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void searchFiltersUsers() throws Exception {
        main.findViewById(R.id.discover).performClick();
        until(() -> main.findViewById(R.id.search) != null);
        main.findViewById(R.id.search).performClick();
        until(() -> count(R.id.users) == 3);
        ((TextView) main.findViewById(R.id.q_input)).setText("al");
        until(() -> count(R.id.users) == 1);
    }
}
