/*
 * Robolectric tests on top of BackendTest's running backend and api client. They check that the
 * advertisements list stored in Prefs places banners, interstitials and native pages, that the
 * server serves its ad list and images, and that a store update is offered. Most tests call start,
 * which stores the list and a login token before building MainActivity, so the app reads both as
 * it starts. waitFor then drives frames and the main looper until a UI condition holds.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.AdFragment;

import backend.Backend;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.InterstitialAdActivity;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Advertisement;
import com.zenmemex.shortvideos.fragments.NewsFragment;
import com.zenmemex.shortvideos.fragments.PlayerSliderFragment;

import common.util.KeyboardHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ads from the server's list (job 47) and the store's update and review prompts (job 48). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends BackendTest {
    /**
     * Built by start. Each test that uses it calls start first.
     */
    private MainActivity main;

    @Before
    public void seenIntro() {
        // Runs before each test, so MainActivity opens without its intro.
        Prefs.putBoolean("intro_shown", true);
    }

    /** Starts as alice with this ad list, kept as the splash screen keeps the server's. */
    private void start(String ads) throws Exception {
        // The tests write the JSON with single quotes for readability. Swapping them for double
        // quotes makes the stored string valid JSON.
        Prefs.putString("advertisements", ads.replace('\'', '"'));
        Prefs.putString("server_token", api.loginWithGoogle("alice").execute().body().token);
        // The profile fetched with the fresh token goes in as the "user" extra, which MainActivity
        // is started with.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("user", api.getProfile().execute().body().data)).setup().get();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 100 rounds, each drawing the window so animations run, advancing the app clock 100
        // ms and sleeping 20 ms for background threads. That gives about 10 s of app time before
        // the final assertion fails.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            AppDriver.draw(main);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /**
     * The banner ad's view is added as a child of this container, so the count is the number of
     * banners placed.
     */
    private static int banners(View screen) {
        return ((ViewGroup) screen.findViewById(R.id.banner)).getChildCount();
    }

    @Test
    public void newsShowsItsBannerAndTheOwnInterstitialAfterEveryTwoArticles() throws Exception {
        // Interval 2 on the custom interstitial sets how often article taps open the ad screen.
        start("[{'network':'admob','type':'banner','location':'news','unit':'nb'},"
                + "{'network':'custom','type':'interstitial','location':'news','image':'media/ad.png','link':'https://example.com/ad','interval':2}]");
        main.findViewById(R.id.discover).performClick();
        waitFor(() -> main.findViewById(R.id.news) != null);
        main.findViewById(R.id.news).performClick();
        waitFor(() -> shown(main.getSupportFragmentManager(), NewsFragment.class) != null
                && ((RecyclerView) main.findViewById(R.id.articles)).findViewHolderForAdapterPosition(0) != null);
        View news = shown(main.getSupportFragmentManager(), NewsFragment.class).requireView();
        waitFor(() -> banners(news) == 1);
        assertEquals(0, banners(main.getWindow().getDecorView()));  // no "main" banner in the list

        View article = ((RecyclerView) news.findViewById(R.id.articles)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        String[] opened = new String[5];
        // Each tap reads only the next started intent. An implicit one (no component) counts as an
        // article; an explicit one is recorded by class and link extra.
        for (int i = 0; i < 5; i++) {
            article.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            opened[i] = next.getComponent() != null ? next.getComponent().getShortClassName() + " " + next.getStringExtra("link") : "article";
        }
        // getShortClassName is relative to the package, hence the leading dot.
        String ad = ".activities.InterstitialAdActivity https://example.com/ad";
        assertEquals(List.of("article", "article", ad, "article", ad), List.of(opened));

        // The ad's own screen: its image, and a tap opens its link.
        InterstitialAdActivity screen = Robolectric.buildActivity(InterstitialAdActivity.class,
                new Intent().putExtra("image", backend.url() + "media/ad.png").putExtra("link", "https://example.com/ad")).setup().get();
        // Tapping the image starts a view intent whose data is the ad's link.
        screen.findViewById(R.id.image).performClick();
        assertEquals("https://example.com/ad", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playerPlacesANativePageAfterEveryTwoClipsAndAnInterstitialAfterTwoSwipes() throws Exception {
        // Both the native page and the interstitial have interval 2, one counting clips and the
        // other swipes.
        start("[{'network':'admob','type':'native','location':'player','unit':'pn','interval':2},"
                + "{'network':'admob','type':'interstitial','location':'player','unit':'pi','interval':2}]");
        waitFor(() -> shown(main.getSupportFragmentManager(), PlayerSliderFragment.class) != null);
        PlayerSliderFragment slider = shown(main.getSupportFragmentManager(), PlayerSliderFragment.class);
        waitFor(() -> slider.pager.getAdapter().getItemCount() == 7);  // 5 clips, an ad page after the 2nd and the 4th
        PlayerSliderFragment.SliderAdapter pages = (PlayerSliderFragment.SliderAdapter) slider.pager.getAdapter();
        // With interval 2, ad pages sit at positions 2 and 5, each following two clip pages.
        assertEquals(List.of(false, false, true, false, false, true, false),
                List.of(pages.isAd(0), pages.isAd(1), pages.isAd(2), pages.isAd(3), pages.isAd(4), pages.isAd(5), pages.isAd(6)));
        // Position 6 minus the 2 ad pages before it gives clip 4, the fifth and last clip.
        assertEquals(4, pages.clipIndex(6));

        slider.pager.setCurrentItem(1);
        // Resting on page 1 gives a count of 2, so page 0 counts too.
        waitFor(() -> slider.viewModel.tickCount == 2);
        assertTrue(slider.interstitialAd.admob.isLoaded());  // loaded ahead, not shown yet
        slider.pager.setCurrentItem(2);
        waitFor(() -> shown(main.getSupportFragmentManager(), AdFragment.class) != null);
        AdFragment page = shown(main.getSupportFragmentManager(), AdFragment.class);
        // The ad page's container holds the inflated native ad view once it is built.
        waitFor(() -> ((ViewGroup) page.requireView().findViewById(R.id.container)).getChildCount() == 1);
        // The third page the pager came to rest on shows the interstitial, and counting starts again.
        waitFor(() -> !slider.interstitialAd.admob.isLoaded());
        // Reaching page 2 showed the interstitial and reset the count.
        assertEquals(0, slider.viewModel.tickCount);
    }

    @Test
    public void withoutAdsNothingIsPlacedAndAdsAreFoundByPlaceAndType() throws Exception {
        start("[]");
        waitFor(() -> shown(main.getSupportFragmentManager(), PlayerSliderFragment.class) != null);
        PlayerSliderFragment slider = shown(main.getSupportFragmentManager(), PlayerSliderFragment.class);
        // With an empty list, the 5 clips get no ad pages between them.
        waitFor(() -> slider.pager.getAdapter().getItemCount() == 5);
        assertEquals(0, banners(main.getWindow().getDecorView()));

        // Written after startup: findAdvertisement reads the list from Prefs on each call, so no
        // restart is needed.
        Prefs.putString("advertisements", "[{\"network\":\"admob\",\"type\":\"banner\",\"location\":\"news\",\"unit\":\"a\"},"
                + "{\"network\":\"admob\",\"type\":\"native\",\"location\":\"search\",\"unit\":\"b\"},"
                + "{\"network\":\"admob\",\"type\":\"native\",\"location\":\"news\",\"unit\":\"c\"}]");
        // Both location and type must match: the news banner and the search native are skipped, so
        // the third entry wins.
        assertEquals("c", KeyboardHelper.findAdvertisement("news", "native").unit);
        assertNull(KeyboardHelper.findAdvertisement("search", "banner"));
        // Only AdMob native ads load here.
        Advertisement other = KeyboardHelper.findAdvertisement("news", "native");
        // The returned object is changed in place only to test createNativeAd, which yields null
        // for any network but AdMob.
        other.network = "facebook";
        assertNull(KeyboardHelper.createNativeAd(main, other, 1));
    }

    @Test
    public void serverSendsTheAdListOfItsFileWithImagesItServes() throws Exception {
        File ads = File.createTempFile("ads", ".json");
        Files.writeString(ads.toPath(), "[{\"network\":\"custom\",\"type\":\"interstitial\",\"location\":\"news\",\"image\":\"media/own.png\",\"interval\":3},"
                + "{\"network\":\"admob\",\"type\":\"banner\",\"location\":\"search\",\"unit\":\"s\"}]");
        // The backend reads backend.ads at start, so it is restarted on the same port with the
        // property set.
        backend.stop();
        System.setProperty("backend.ads", ads.getPath());
        try {
            backend = Backend.start(8089);
        } finally {
            // Cleared in finally so backends started later in other tests fall back to their own
            // list.
            System.clearProperty("backend.ads");
        }
        List<Advertisement> list = api.getAdvertisements(1).execute().body().data;
        assertEquals(2, list.size());
        // The relative image path in the file comes back resolved against the backend's base URL.
        assertEquals(backend.url() + "media/own.png", list.get(0).image);
        assertEquals(3, list.get(0).interval);
        assertNull(list.get(1).image);
        // The resolved image URL is really served (HTTP 200).
        assertEquals(200, new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(list.get(0).image).build()).execute().code());
    }

    @Test
    public void aStoreUpdateIsOfferedAndInstalledOnceDownloaded() throws Exception {
        start("[]");
        // The activity holds the Play Core testing fake here, so the test can script the store's
        // side.
        FakeAppUpdateManager store = (FakeAppUpdateManager) main.appUpdateManager;
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.isConfirmationDialogVisible());  // no update at start

        store.setUpdateAvailable(2);
        // Called again because the store is only checked when this method runs, and the update was
        // made available after start.
        main.checkStore();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isConfirmationDialogVisible());
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        // The fake shows the install screen only after the download completes and the app asks for
        // the install.
        assertTrue(store.isInstallSplashScreenVisible());
    }
}
