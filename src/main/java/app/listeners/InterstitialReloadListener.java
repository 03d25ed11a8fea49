package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the next interstitial once the shown one is closed, so the next placement has one ready.
 */
public final class InterstitialReloadListener extends AdListener {
    public final InterstitialAd ad;

    public InterstitialReloadListener(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClosed() {
        // A shown interstitial is used up; this request prepares the next one.
        ad.loadAd(new AdRequest.Builder().build());
    }
}
