/*
 * Opens the language screen when an about-screen item is tapped, launching the new activity
 * through the held fragment.
 */
package app.ui.handlers;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;
import com.zenmemex.shortvideos.activities.LanguageActivity;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

import java.util.Objects;

public final class AboutLanguageClickListener implements MaterialAboutItemOnClickAction {
    public final AboutChildFragment fragment;

    @Override
    public final void onClick() {
        Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // requireContext throws if the fragment is no longer attached, so the tap must arrive
        // while it still is.
        fragment.startActivity(new Intent(fragment.requireContext(), LanguageActivity.class));
    }

    public AboutLanguageClickListener(AboutChildFragment fragment) {
        this.fragment = fragment;
    }
}
