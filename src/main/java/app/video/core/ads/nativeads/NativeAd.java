package app.video.core.ads.nativeads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import app.filter.LoadState;

import com.zenmemex.shortvideos.data.models.Advertisement;

/**
 * A native ad placement from the server's ad list, shown as a row every advertisement.interval
 * items or as a player page. The network's item (f.d0.a.ads.*) loads the ads; state follows the
 * loading, and each createView binds the next loaded ad into layoutRes.
 */
public class NativeAd {
    public final Advertisement advertisement;
    /**
     * Starts as LOADING, so observers see a loading state before the network reports anything.
     */
    public final MutableLiveData<LoadState> state = new MutableLiveData<>(LoadState.LOADING);
    /**
     * Not set here: it stays 0 until whoever shows the ad assigns it.
     */
    public int layoutRes;

    public NativeAd(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    /** The ad's view for the container, or null when none could be made. */
    public View createView(LayoutInflater inflater, LinearLayout container) {
        return null;
    }
}
