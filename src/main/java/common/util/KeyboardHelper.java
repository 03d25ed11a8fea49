package common.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.util.Size;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.api.UserService;
import app.listeners.LinkClickableSpan;
import app.media.AdvertisementStore;
import app.media.HashtagSuggestionHandler;
import app.media.SuggestionPresenter;
import app.media.UserMentionHandler;
import app.video.core.ads.nativeads.NativeAd;
import f.d0.a.ads.AdmobNativeItem;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.otaliastudios.autocomplete.Autocomplete;
import com.otaliastudios.autocomplete.CharPolicy;
import com.otaliastudios.transcoder.source.DataSource;
import com.otaliastudios.transcoder.source.FilePathDataSource;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Advertisement;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.Hashtag;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.workers.FileDownloadWorker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The app's static helpers (the name is unrelated to keyboards).
 */
public final class KeyboardHelper {

    /**
     * The ad list the server last sent, kept as JSON in the "advertisements" preference; empty
     * when none was stored.
     */
    public static List<Advertisement> getAdvertisements() {
        // No stored list gives an empty list. Each call returns a new list, so callers may change
        // it.
        String json = Prefs.getString("advertisements", null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            // The JSON is parsed anew on every call, so every result holds new Advertisement
            // objects. An unreadable list counts as none.
            return MainApplication.handlerRegistry.get(ObjectMapper.class).readValue(json, new AdvertisementStore());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** The stored ads of one network ("adcolony", "facebook", "mopub", ...). */
    public static ArrayList<Advertisement> getAdvertisements(String network) {
        ArrayList<Advertisement> ads = new ArrayList<>();
        for (Advertisement ad : getAdvertisements()) {
            // The match is exact and case-sensitive. Ads with a null network never match.
            if (network.equals(ad.network)) {
                ads.add(ad);
            }
        }
        return ads;
    }

    /** Whole pixels for a size in dp on this screen. */
    public static int dpToPx(Resources resources, int dp) {
        // The value is rounded, not truncated: 10 dp at density 2.625 is 26.25, which gives 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /** The length of a media file in milliseconds, 0 when it cannot be read. */
    public static long getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Without a duration key, extractMetadata gives null and this returns 0. An unreadable
            // file or a non-numeric value throws a RuntimeException, which is caught below.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            release(retriever);
        }
    }

    /** Whether a media file has a sound track. */
    public static boolean hasAudio(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // Comparing from the literal turns a null value (key not present) into false.
            return "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
        } catch (RuntimeException e) {
            return false;
        } finally {
            release(retriever);
        }
    }

    /** The width and height of a video file. */
    public static Size getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Nothing is caught here: an unreadable file, or an absent width or height (parseInt
            // of null), throws to the caller. The sizes are as stored, because the rotation key is
            // not read.
            retriever.setDataSource(path);
            return new Size(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        } finally {
            release(retriever);
        }
    }

    /** The video frame nearest to the time (in microseconds). */
    public static Bitmap extractFrame(String path, long timeUs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The one-argument form takes the nearest sync frame, which can lie well away from
            // timeUs. It returns null when no frame can be decoded.
            return retriever.getFrameAtTime(timeUs);
        } finally {
            release(retriever);
        }
    }

    /**
     * On newer platform levels release() declares IOException. Swallowing it keeps the finally
     * blocks above from replacing their result or exception.
     */
    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException ignored) {
            // nothing is left to free
        }
    }

    /** A blurred copy: scaled down by the radius and back up with smoothing. */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        // radius must be at least 1, since 0 divides by zero. For example, 1080x1920 with radius 8
        // shrinks to 135x240. Math.max keeps each side at least 1 px.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / radius),
                Math.max(1, bitmap.getHeight() / radius), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        small.recycle();
        return blurred;
    }

    /** The video editor's source for a media file. */
    public static DataSource createDataSource(Context context, String path) {
        return new FilePathDataSource(path);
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
        // Stored order decides: the first ad matching both place and type wins. Null arguments
        // throw NullPointerException.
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
        // Loading starts in the AdmobNativeItem constructor. Any other network gives null, which
        // callers must handle.
        return "admob".equals(advertisement.network) ? new AdmobNativeItem(context, advertisement, count) : null;
    }

    /** The work that exports a clip's video to the file: FileDownloadWorker copies it from the clip's url. */
    public static OneTimeWorkRequest createExportRequest(Clip clip, File file, boolean watermark) {
        // clip.video must be a URL that java.net.URL accepts. A failed copy leaves no file behind.
        Data input = new Data.Builder().putString("input", clip.video).putString("output", file.getAbsolutePath()).build();
        return new OneTimeWorkRequest.Builder(FileDownloadWorker.class).setInputData(input).build();
    }

    /** A spinner with the "Please wait" label that the user cannot dismiss, shown. */
    public static KProgressHUD showProgress(Context context) {
        // The spinner cannot be cancelled, so the caller must dismiss the returned spinner itself.
        return new KProgressHUD(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(context.getString(R.string.progress_title))
                .setCancellable(false)
                .show();
    }

    /** While "@name" is typed in the field, suggests matching users; a pick completes the name. */
    @SuppressWarnings("unchecked")
    public static void setupMentionAutocomplete(Context context, EditText field) {
        // The service is looked up once here, and the lambda keeps it for every later query.
        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        Autocomplete.<User>on(field).with(new CharPolicy('@'))
                .with(new SuggestionPresenter<User>(context, query -> api.searchUsers(query, 1), user -> "@" + user.username))
                .with(new UserMentionHandler())
                .build();
    }

    /** While "#tag" is typed in the field, suggests matching hashtags; a pick completes the tag. */
    @SuppressWarnings("unchecked")
    public static void setupHashtagAutocomplete(Context context, EditText field) {
        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        Autocomplete.<Hashtag>on(field).with(new CharPolicy('#'))
                .with(new SuggestionPresenter<Hashtag>(context, query -> api.searchHashtags(query, 1), hashtag -> "#" + hashtag.name))
                .with(new HashtagSuggestionHandler())
                .build();
    }

    /** Runs the worker on the data in the background; the observer follows it while the owner lives. */
    public static <T extends Context & LifecycleOwner> void runWork(T owner, Class<? extends ListenableWorker> worker,
            Data data, Observer<WorkInfo> observer) {
        // Each call enqueues a new request with no constraints, so calling twice runs the work
        // twice.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).setInputData(data).build();
        WorkManager workManager = WorkManager.getInstance(owner);
        workManager.enqueue(request);
        // When the owner ends, only the updates stop; the work goes on. Updates arrive while the
        // owner is started, and the latest state is delivered again on return.
        workManager.getWorkInfoByIdLiveData(request.getId()).observe(owner, observer);
    }

    /** Shows the caption with each web link in it made a link that opens in the browser. */
    public static void setCaption(TextView view, String caption, MainActivity activity) {
        // A null caption shows as empty text.
        SpannableString text = new SpannableString(caption == null ? "" : caption);
        Matcher link = Patterns.WEB_URL.matcher(text);
        while (link.find()) {
            text.setSpan(new LinkClickableSpan(activity, link.group()), link.start(), link.end(), 0);
        }
        view.setText(text);
        // Taps reach the link spans only when a LinkMovementMethod is set.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** A 422 answer's {"errors":{"field":["message", ...]}} as field -> first message; empty when unreadable. */
    public static Map<String, String> fieldErrors(ResponseBody body) {
        Map<String, String> messages = new HashMap<>();
        try {
            // string() reads and closes the body, so it cannot be read again afterwards.
            JSONObject errors = new JSONObject(body.string()).getJSONObject("errors");
            for (Iterator<String> keys = errors.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Only the first message is kept. A field with an empty array throws here, and the
                // catch ends the loop while keeping fields already added.
                messages.put(key, errors.getJSONArray(key).getString(0));
            }
        } catch (Exception e) {
            // an unreadable error body is ignored
        }
        return messages;
    }
}
