/*
 * Click handler that opens the user's own profile for a logged-in user and otherwise asks
 * MainActivity to require a login.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

public final class ProfileNavClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final NavController navController;

    public ProfileNavClickListener(MainActivity activity, NavController navController) {
        this.activity = activity;
        this.navController = navController;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        NavController navController = this.navController;
        // Login is checked through the session on every click, so a login made after the listener
        // was attached takes effect at once.
        if (activity.session.isLoggedIn()) {
            navController.navigate(new ActionOnlyNavDirections(R.id.action_show_profile_self));
        } else {
            activity.requireLogin();
        }
    }
}
