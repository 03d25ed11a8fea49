/*
 * Stand-in for Google Mobile Ads' native ad (play-services-ads; see MobileAds).
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

/**
 * The SDK's class is abstract; here anyone can build one.
 */
public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    final AdListener adListener;

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public UnifiedNativeAd(String headline, String body, String callToAction, AdListener adListener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }
}
