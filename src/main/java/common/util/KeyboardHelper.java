package common.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.EditText;

import app.api.UserService;
import app.media.AdvertisementStore;
import app.media.HashtagSuggestionHandler;
import app.media.SuggestionPresenter;
import app.media.UserMentionHandler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.otaliastudios.autocomplete.Autocomplete;
import com.otaliastudios.autocomplete.CharPolicy;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Advertisement;
import com.zenmemex.shortvideos.data.models.Hashtag;
import com.zenmemex.shortvideos.data.models.User;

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

    /** A spinner with the "Please wait" label that the user cannot dismiss, shown. */
    public static KProgressHUD showProgress(Context context) {
        return new KProgressHUD(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(context.getString(R.string.progress_title))
                .setCancellable(false)
                .show();
    }

    /** While "@name" is typed in the field, suggests matching users; a pick completes the name. */
    @SuppressWarnings("unchecked")
    public static void setupMentionAutocomplete(Context context, EditText field) {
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
}
