package app.video.core.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.listeners.InterstitialReloadListener;

import com.google.android.gms.ads.AdRequest;
import com.zenmemex.shortvideos.activities.InterstitialAdActivity;
import com.zenmemex.shortvideos.data.models.Advertisement;

/**
 * An interstitial placement from the server's ad list, shown every advertisement.interval taps:
 * the app's own image ad ("custom": InterstitialAdActivity with the ad's image and link) or an
 * AdMob interstitial, loaded ahead by load() and again after each showing.
 */
public class InterstitialAd {
    /**
     * Read on every showing; its network picks custom or admob, and its unit is the AdMob ad unit
     * id.
     */
    public final Advertisement advertisement;
    /**
     * Null until load() runs for an admob placement; getShowAction checks it before showing.
     */
    public com.google.android.gms.ads.InterstitialAd admob;

    public InterstitialAd(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    /** Loads the network's ad ahead of its showing; the context is the activity it shows over. */
    public void load(Context context) {
        if ("admob".equals(advertisement.network)) {
            admob = new com.google.android.gms.ads.InterstitialAd(context);
            admob.setAdUnitId(advertisement.unit);
            // The listener is handed this same instance, the one it reloads after each showing.
            admob.setAdListener(new InterstitialReloadListener(admob));
            admob.loadAd(new AdRequest.Builder().build());
        }
    }

    /** What shows the ad now, or null when it cannot be shown (not loaded yet, or no such network). */
    public Runnable getShowAction(Activity activity) {
        if ("custom".equals(advertisement.network)) {
            Intent intent = new Intent(activity, InterstitialAdActivity.class)
                    .putExtra("image", advertisement.image)
                    .putExtra("link", advertisement.link);
            // A custom ad never waits on loading: its intent is ready as soon as the advertisement
            // is.
            return () -> activity.startActivity(intent);
        }
        // isLoaded() stays false while a request is in flight, so a tap during loading skips the
        // ad rather than waiting.
        if (admob != null && admob.isLoaded()) {
            return admob::show;
        }
        return null;
    }
}
