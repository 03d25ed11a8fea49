package app.video.core.ads.nativeads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenmemex.shortvideos.data.models.Advertisement;

/**
 * A native ad placement from the server's ad list, shown as a row every advertisement.interval
 * items. Minimal until the ads issue (15) brings the networks.
 */
public class NativeAd {
    public final Advertisement advertisement;

    public NativeAd(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    /** The ad's view for the container, or null when none could be made. */
    public View createView(LayoutInflater inflater, LinearLayout container) {
        return null;
    }
}
