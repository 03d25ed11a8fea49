/*
 * Stand-in for Google Mobile Ads' native ad view (play-services-ads; see MobileAds): once given
 * its ad, a tap on its call to action reports a click to the loader's listener.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View callToActionView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This view is ignored here, where the SDK registers it as an ad asset.
     */
    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        if (callToActionView != null) {
            callToActionView.setOnClickListener(v -> {
                ad.adListener.onAdClicked();
                ad.adListener.onAdOpened();
            });
        }
    }
}
