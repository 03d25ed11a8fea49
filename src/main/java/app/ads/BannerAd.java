package app.ads;

import android.content.Context;
import android.view.View;

import com.zenmemex.shortvideos.data.models.Advertisement;

/**
 * A banner placement from the server's ad list. Minimal until the ads issue (15) brings the
 * networks: load() shows nothing yet.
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
    }
}
