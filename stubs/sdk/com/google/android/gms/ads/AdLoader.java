/*
 * Stand-in for Google Mobile Ads' native ad loader (play-services-ads; see MobileAds): each load
 * hands over a placeholder native ad (headline, body, call to action).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Unlike the SDK, this loader fetches nothing over the network.
 */
public class AdLoader {
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    AdLoader(String adUnitId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.loadedListener = loadedListener;
        this.adListener = adListener;
    }

    /**
     * Ignores the request and always hands over exactly maxNumberOfAds placeholders, never calling
     * onAdFailedToLoad; the real loader fetches up to that many and can fail.
     */
    public void loadAds(AdRequest request, int maxNumberOfAds) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 1; i <= maxNumberOfAds; i++) {
                loadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Test Ad " + i + " " + adUnitId,
                        "A placeholder native ad.", "Install", adListener));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, loadedListener, adListener);
        }
    }
}
