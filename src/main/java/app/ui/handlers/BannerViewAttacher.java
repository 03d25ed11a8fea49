/*
 * Puts a loaded banner ad view into the LinearLayout with id banner that sits under the given root
 * view.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;

import app.ads.BannerAd;

import com.zenmemex.shortvideos.R;

public final class BannerViewAttacher implements BannerAd.BannerListener {
    public final View root;

    public BannerViewAttacher(View root) {
        this.root = root;
    }

    @Override public final void attachBanner(View banner) {
        View root = this.root;
        LinearLayout adFrame = (LinearLayout) root.findViewById(R.id.banner);
        // Clearing first leaves exactly one child, so repeat calls swap the banner rather than
        // stack them.
        adFrame.removeAllViews();
        adFrame.addView(banner);
    }
}
