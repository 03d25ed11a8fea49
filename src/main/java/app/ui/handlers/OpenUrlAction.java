/*
 * Click action for an about-screen item that opens a fixed URL in whichever app handles
 * ACTION_VIEW for it.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

public final class OpenUrlAction implements MaterialAboutItemOnClickAction {
    @NonNull public final AboutChildFragment fragment;
    @NonNull public final String url;

    public OpenUrlAction(@NonNull AboutChildFragment fragment, @NonNull String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override public final void onClick() {
        AboutChildFragment fragment = this.fragment;
        String url = this.url;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If no installed app can view the URI, startActivity throws ActivityNotFoundException.
        // The call also needs the fragment to be attached to an activity.
        fragment.startActivity(intent);
    }
}
