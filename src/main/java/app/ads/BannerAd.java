package app.ads;

import android.content.Context;
import android.view.View;

import app.listeners.BannerLoadedListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenmemex.shortvideos.data.models.Advertisement;

/**
 * A banner placement from the server's ad list: an AdMob banner of the placement's unit, handed to
 * the listener once it has loaded. Other networks' banners are not placed.
 */
public class BannerAd {
    public final Advertisement advertisement;

    /** Gets the banner's view once it has loaded. */
    public interface BannerListener {
        void attachBanner(View banner);
    }

    public BannerAd(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public void load(Context context, BannerListener listener) {
        // Only AdMob placements load. For any other network nothing is requested and the listener
        // is never called.
        if ("admob".equals(advertisement.network)) {
            AdView view = new AdView(context);
            // AdSize.BANNER is AdMob's fixed 320x50 dp banner.
            view.setAdSize(AdSize.BANNER);
            view.setAdUnitId(advertisement.unit);
            // The view is handed to the listener through this ad listener, not here.
            view.setAdListener(new BannerLoadedListener(view, listener));
            view.loadAd(new AdRequest.Builder().build());
        }
    }
}
