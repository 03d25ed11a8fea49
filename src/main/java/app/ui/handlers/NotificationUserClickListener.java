/*
 * Opens the profile of the user behind a notification when its user element is tapped, passing
 * that user's id to MainActivity.openProfile.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Notification;
import com.zenmemex.shortvideos.fragments.NotificationsFragment;

public final class NotificationUserClickListener implements View.OnClickListener {
    public final NotificationsFragment.NotificationAdapter adapter;
    public final Notification notification;

    /**
     * Holds the adapter rather than the fragment, and reaches the fragment through the adapter
     * only at click time.
     */
    public NotificationUserClickListener(NotificationsFragment.NotificationAdapter adapter, Notification notification) {
        this.adapter = adapter;
        this.notification = notification;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationsFragment.NotificationAdapter adapter = this.adapter;
        Notification notification = this.notification;
        // fragment is the enclosing NotificationsFragment, which must be hosted in MainActivity.
        Fragment fragment = adapter.fragment;
        // notification.user must be non-null, or reading its id throws.
        int id = notification.user.id;
        ((MainActivity) fragment.requireActivity()).openProfile(id);
    }
}
