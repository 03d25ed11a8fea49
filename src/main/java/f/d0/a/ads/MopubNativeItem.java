package f.d0.a.ads;

import app.video.core.ads.nativeads.NativeAd;

import com.zenmemex.shortvideos.data.models.Advertisement;

/**
 * Mopub native ads (layoutRes is their full-page layout in the player). Not loaded in this host:
 * KeyboardHelper.createNativeAd makes AdMob items only.
 */
public class MopubNativeItem extends NativeAd {
    /**
     * Only hands the placement to NativeAd; no ad request starts here.
     */
    public MopubNativeItem(Advertisement advertisement) {
        super(advertisement);
    }
}
