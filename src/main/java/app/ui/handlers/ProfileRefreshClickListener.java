/*
 * Reloads the profile fragment, passing true to reload, whenever the attached view is clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.fragments.ProfileFragment;

/**
 * Refresh the profile view on click.
 */
public final class ProfileRefreshClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileRefreshClickListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not used.
        fragment.reload(true);
    }
}
