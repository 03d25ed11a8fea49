/*
 * Click handler for the bottom bar's discover button: each tap asks the NavController to follow
 * the action_show_discover action.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import com.zenmemex.shortvideos.R;

/**
 * Opens the discover tab from the bottom bar.
 */
public final class DiscoverNavClickListener implements View.OnClickListener {
    public final NavController navController;

    public DiscoverNavClickListener(final NavController navController) {
        this.navController = navController;
    }

    @Override
    public final void onClick(final View v) {
        // ActionOnlyNavDirections carries just the action id, with no arguments.
        navController.navigate(new ActionOnlyNavDirections(R.id.action_show_discover));
    }
}
