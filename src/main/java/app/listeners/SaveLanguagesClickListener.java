/*
 * Saves the languages picked in LanguageActivity to shared preferences as the preferred_languages
 * string set. It then opens MainActivity if asked to, and closes the picker.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.LanguageActivity;
import com.zenmemex.shortvideos.activities.MainActivity;

import java.util.Set;

public final class SaveLanguagesClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    @Override
    public final void onClick(View view) {
        Set<String> languages = activity.languageAdapter.selected;
        SharedPreferences.Editor editor = Prefs.getPreferences().edit();
        editor.putStringSet("preferred_languages", languages);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new set when MainActivity starts.
        editor.apply();
        if (activity.launchMainActivity) {
            // the user the splash screen loaded goes on with it
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("user", activity.getIntent().getSerializableExtra("user")));
        }
        // The picker finishes on both paths, so it leaves the back stack whether or not
        // MainActivity was opened.
        activity.finish();
    }

    public SaveLanguagesClickListener(LanguageActivity activity) {
        this.activity = activity;
    }
}
