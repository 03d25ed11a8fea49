/*
 * Navigates to the threads screen through MainActivity's NavController, using the
 * action_show_threads action with no arguments. The host activity must be a MainActivity, or the
 * cast throws.
 */
package app.ui.handlers;

import androidx.navigation.ActionOnlyNavDirections;

import android.view.View;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.NotificationsFragment;

public final class ThreadsClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;

    public ThreadsClickListener(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onClick(View view) {
        ((MainActivity) this.fragment.requireActivity()).getNavController().navigate(new ActionOnlyNavDirections(R.id.action_show_threads));
    }
}
