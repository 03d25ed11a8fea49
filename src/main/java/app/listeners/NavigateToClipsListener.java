/*
 * On each click, navigates through the given NavController along the action_show_clips action. The
 * action carries no arguments, which is why ActionOnlyNavDirections is used.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import com.zenmemex.shortvideos.R;

public final class NavigateToClipsListener implements View.OnClickListener {
    public final NavController navController;

    public NavigateToClipsListener(final NavController navController) {
        this.navController = navController;
    }

    @Override
    public final void onClick(final View v) {
        final NavController navController = this.navController;
        navController.navigate(new ActionOnlyNavDirections(R.id.action_show_clips));
    }
}
