package app.listeners;

import android.view.View;

import app.ads.BannerAd;

import com.google.android.gms.ads.AdListener;

/**
 * Hands a banner to its placement once the network has filled it; a failed load places nothing.
 */
public final class BannerLoadedListener extends AdListener {
    public final View banner;
    public final BannerAd.BannerListener listener;

    public BannerLoadedListener(View banner, BannerAd.BannerListener listener) {
        this.banner = banner;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        // Called only once the ad is filled. A failed load never reaches the placement from here.
        listener.attachBanner(banner);
    }
}
