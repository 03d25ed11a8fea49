/*
 * Decides where the splash screen goes once the pending dynamic link lookup completes. The
 * starting deep link is the splash intent's data; if the task succeeded with a link, that link
 * replaces it. If the resource flag does not skip the language screen and it has not yet been
 * offered, the language screen opens and the offer is recorded. Otherwise the main screen opens
 * with the deep link. Either way the user is passed along, the new screen starts in a cleared
 * task, and the splash activity finishes.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.LanguageActivity;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.SplashActivity;
import com.zenmemex.shortvideos.data.models.User;

public final class SplashDynamicLinkListener implements OnCompleteListener {
    public final SplashActivity activity;
    public final User user;

    public SplashDynamicLinkListener(final SplashActivity activity, final User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onComplete(final Task task) {
        final SplashActivity activity = this.activity;
        final User user = this.user;
        Uri deepLink = activity.getIntent().getData();
        if (task.isSuccessful()) {
            final PendingDynamicLinkData link = (PendingDynamicLinkData) task.getResult();
            if (link != null) {
                deepLink = link.getLink();
            }
        }
        final boolean offered = Prefs.getBoolean("languages_offered", false);
        // The flag is stored before launching, so the language screen is offered at most once
        // across launches. On that path the deep link is not forwarded.
        if (!activity.getResources().getBoolean(R.bool.skip_language_screen) && !offered) {
            Prefs.putBoolean("languages_offered", true);
            final Intent intent = new Intent(activity, LanguageActivity.class);
            intent.putExtra("splash", true);
            intent.putExtra("user", user);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            final Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("user", user);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (deepLink != null) {
                intent.setData(deepLink);
            }
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
