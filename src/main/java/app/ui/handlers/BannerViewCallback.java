package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.ClipGridFragment;

import app.ads.BannerAd;

/**
 * Places a loaded banner view into the banner container.
 */
public final class BannerViewCallback implements BannerAd.BannerListener {
    public final View banner;

    public BannerViewCallback(View view) {
        this.banner = view;
    }

    @Override // app.ads.BannerAd.BannerListener
    public final void attachBanner(View view) {
        View view2 = this.banner;
        int state = ClipGridFragment.DEFAULT_STATE;
        LinearLayout linearLayout = (LinearLayout) view2.findViewById(R.id.banner);
        // Old views are removed first, so repeated loads show a single banner rather than a stack.
        linearLayout.removeAllViews();
        linearLayout.addView(view);
    }
}
