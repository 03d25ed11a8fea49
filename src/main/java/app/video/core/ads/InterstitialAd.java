package app.video.core.ads;

import android.app.Activity;

import com.zenmemex.shortvideos.data.models.Advertisement;

/**
 * An interstitial placement from the server's ad list, shown every advertisement.interval taps.
 * Minimal until the ads issue (15) brings the networks.
 */
public class InterstitialAd {
    public final Advertisement advertisement;

    public InterstitialAd(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    /** What shows the ad now, or null when it cannot be shown (always, until the ads issue). */
    public Runnable getShowAction(Activity activity) {
        return null;
    }
}
