/*
 * Places each banner view handed over through BannerAd.BannerListener into the MainActivity
 * container with id banner.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

import app.ads.BannerAd;

public final class BannerAdListener implements BannerAd.BannerListener {
    public final MainActivity activity;

    public BannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void attachBanner(View view) {
        LinearLayout container = activity.findViewById(R.id.banner);
        // Clearing first makes each new banner replace the old one rather than stack beside it.
        container.removeAllViews();
        container.addView(view);
    }
}
