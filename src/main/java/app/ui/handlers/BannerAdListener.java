package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.NewsFragment;

import app.ads.BannerAd;

/**
 * Puts a loaded banner into the R.id.banner container. Old children are removed first, so repeated
 * loads replace the banner instead of stacking.
 */
public final class BannerAdListener implements BannerAd.BannerListener {
    public final View banner;

    public BannerAdListener(View view) {
        this.banner = view;
    }

    @Override // app.ads.BannerAd.BannerListener
    public final void attachBanner(View view) {
        View root = this.banner;
        int i = NewsFragment.NONE;
        LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.banner);
        linearLayout.removeAllViews();
        linearLayout.addView(view);
    }
}
