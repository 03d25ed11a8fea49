package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.NotificationsFragment;

public final class ThreadsClickListener implements View.OnClickListener {
    public final NotificationsFragment fragment;

    public ThreadsClickListener(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }

    /**
     * Runs the action_show_threads navigation through MainActivity's nav controller. The fragment
     * must be attached to a MainActivity.
     */
    @Override
    public final void onClick(View view) {
        ((MainActivity) this.fragment.requireActivity()).getNavController().f(new d.x.a(R.id.action_show_threads));
    }
}
