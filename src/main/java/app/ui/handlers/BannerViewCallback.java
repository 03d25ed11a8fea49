/*
 * Takes a banner view from the ad code and shows it as the only child of the banner container
 * found under the root view given at construction.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.zenmemex.shortvideos.R;

import app.ads.BannerAd;

public final class BannerViewCallback implements BannerAd.BannerListener {
    public final View root;

    public BannerViewCallback(View root) {
        this.root = root;
    }

    @Override // app.ads.BannerAd.BannerListener
    public final void attachBanner(View bannerView) {
        View root = this.root;
        LinearLayout container = (LinearLayout) root.findViewById(R.id.banner);
        // Clearing first keeps a single banner in the container when attachBanner runs more than
        // once.
        container.removeAllViews();
        container.addView(bannerView);
    }
}
