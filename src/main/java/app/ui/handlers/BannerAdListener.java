/*
 * Puts a delivered banner view into the LinearLayout with id banner under the given root view.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.zenmemex.shortvideos.R;

import app.ads.BannerAd;

public final class BannerAdListener implements BannerAd.BannerListener {
    public final View root;

    public BannerAdListener(View root) {
        this.root = root;
    }

    @Override // app.ads.BannerAd.BannerListener
    public final void attachBanner(View bannerView) {
        View root = this.root;
        LinearLayout container = (LinearLayout) root.findViewById(R.id.banner);
        // Clearing first means a repeated attachBanner call replaces the old banner instead of
        // stacking a second one.
        container.removeAllViews();
        container.addView(bannerView);
    }
}
