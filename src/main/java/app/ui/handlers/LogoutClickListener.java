/*
 * Bridges a row click in the about-library settings list to MainActivity.logout. The cast assumes
 * the fragment is hosted by MainActivity.
 */
package app.ui.handlers;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

/**
 * The settings row that logs out.
 */
public final class LogoutClickListener implements MaterialAboutItemOnClickAction {
    public final AboutChildFragment fragment;

    public LogoutClickListener(AboutChildFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * requireActivity throws if the fragment is detached when the row is clicked.
     */
    @Override
    public final void onClick() {
        ((MainActivity) fragment.requireActivity()).logout();
    }
}
