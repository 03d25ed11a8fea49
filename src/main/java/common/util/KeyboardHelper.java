package common.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;

import app.media.AdvertisementStore;
import app.video.core.ads.nativeads.NativeAd;
import f.d0.a.ads.AdmobNativeItem;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.MainApplication;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;

import com.zenmemex.shortvideos.data.models.Advertisement;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.workers.FileDownloadWorker;

import java.io.File;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's static helpers (the name is unrelated to keyboards).
 */
public final class KeyboardHelper {

    /**
     * The ad list the server last sent, kept as JSON in the "advertisements" preference; empty
     * when none was stored.
     */
    public static List<Advertisement> getAdvertisements() {
        String json = Prefs.getString("advertisements", null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            return MainApplication.handlerRegistry.get(ObjectMapper.class).readValue(json, new AdvertisementStore());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** The stored ads of one network ("adcolony", "facebook", "mopub", ...). */
    public static ArrayList<Advertisement> getAdvertisements(String network) {
        ArrayList<Advertisement> ads = new ArrayList<>();
        for (Advertisement ad : getAdvertisements()) {
            if (network.equals(ad.network)) {
                ads.add(ad);
            }
        }
        return ads;
    }

    /** Whole pixels for a size in dp on this screen. */
    public static int dpToPx(Resources resources, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /** A document picker for files of any of these MIME types. */
    public static Intent createPickFileIntent(Context context, String[] mimeTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        return intent;
    }

    /** The first stored ad for that place ("news", "search" ...) and type ("banner", "native" ...), or null. */
    public static Advertisement findAdvertisement(String location, String type) {
        for (Advertisement ad : getAdvertisements()) {
            if (location.equals(ad.location) && type.equals(ad.type)) {
                return ad;
            }
        }
        return null;
    }

    /**
     * The native ad for the placement, loading count ads, or null when its network has none here
     * (AdMob only).
     */
    public static NativeAd createNativeAd(Context context, Advertisement advertisement, int count) {
        return "admob".equals(advertisement.network) ? new AdmobNativeItem(context, advertisement, count) : null;
    }

    /** The work that exports a clip's video to the file: FileDownloadWorker copies it from the clip's url. */
    public static OneTimeWorkRequest createExportRequest(Clip clip, File file, boolean watermark) {
        Data input = new Data.Builder().putString("input", clip.video).putString("output", file.getAbsolutePath()).build();
        return new OneTimeWorkRequest.Builder(FileDownloadWorker.class).setInputData(input).build();
    }
}
