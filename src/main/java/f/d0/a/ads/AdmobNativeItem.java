/*
 * Loads up to count AdMob unified native ads for the placement's unit in one request and hands
 * them to views in turn. Each ad that arrives is appended to ads and sets the shared state to
 * LOADED. A failure sets ERROR only while no ad has arrived, so it never overrides an earlier
 * success. createView takes the ads round-robin through the next counter and returns null until
 * the first ad is in.
 */
package f.d0.a.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.filter.LoadState;
import app.video.core.ads.nativeads.NativeAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Advertisement;

import java.util.ArrayList;
import java.util.List;

/**
 * AdMob native ads: loads count ads of the placement's unit at once; the views take them in turn.
 */
public class AdmobNativeItem extends NativeAd implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * Filled by onUnifiedNativeAdLoaded in arrival order; createView only reads it.
     */
    public final List<UnifiedNativeAd> ads = new ArrayList<>();
    /**
     * Counts views made so far; its remainder by ads.size() picks the ad, so with 2 ads, views 0,
     * 1 and 2 get ads 0, 1 and 0.
     */
    public int next;

    public AdmobNativeItem(Context context, Advertisement advertisement, int count) {
        super(advertisement);
        layoutRes = R.layout.view_native_admob;
        AdLoader loader = new AdLoader.Builder(context, advertisement.unit)
                .forUnifiedNativeAd(this)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (ads.isEmpty()) {
                            // Several ads may be requested, so one failed slot after a success
                            // must not mark the whole item as failed.
                            state.setValue(LoadState.ERROR);
                        }
                    }
                })
                .build();
        // The count asks for several ads at once; each one comes back through its own
        // onUnifiedNativeAdLoaded call.
        loader.loadAds(new AdRequest.Builder().build(), count);
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        ads.add(ad);
        // Set again for every ad, which is harmless because the state is already LOADED after the
        // first.
        state.setValue(LoadState.LOADED);
    }

    @Override
    public View createView(LayoutInflater inflater, LinearLayout container) {
        if (ads.isEmpty()) {
            return null;
        }
        // The post-increment advances the rotation even when the same ad is picked again.
        UnifiedNativeAd ad = ads.get(next++ % ads.size());
        UnifiedNativeAdView view = (UnifiedNativeAdView) inflater.inflate(layoutRes, container, false);
        TextView headline = view.findViewById(R.id.headline);
        TextView body = view.findViewById(R.id.body);
        TextView cta = view.findViewById(R.id.cta);
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        cta.setText(ad.getCallToAction());
        // The asset views are registered with the ad view, then setNativeAd binds the ad, so taps
        // on them count as ad clicks.
        view.setHeadlineView(headline);
        view.setBodyView(body);
        view.setCallToActionView(cta);
        view.setNativeAd(ad);
        return view;
    }
}
