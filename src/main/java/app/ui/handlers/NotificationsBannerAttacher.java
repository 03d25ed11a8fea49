/*
 * Puts a loaded banner ad into the LinearLayout with id banner under the given notifications view.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;

import app.ads.BannerAd;

import com.zenmemex.shortvideos.R;

public final class NotificationsBannerAttacher implements BannerAd.BannerListener {
    public final View view;

    public NotificationsBannerAttacher(View view) {
        this.view = view;
    }

    @Override public final void attachBanner(View banner) {
        View view = this.view;
        LinearLayout adFrame = (LinearLayout) view.findViewById(R.id.banner);
        // Removing the old children first means repeat calls replace the banner rather than stack
        // a second one.
        adFrame.removeAllViews();
        adFrame.addView(banner);
    }
}
