package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Notification;
import com.zenmemex.shortvideos.fragments.NotificationsFragment;

/**
 * Opens the profile of the user who triggered the notification.
 */
public final class NotificationUserClickListener implements View.OnClickListener {
    public final NotificationsFragment.NotificationAdapter holder;
    public final Notification notification;

    public NotificationUserClickListener(NotificationsFragment.NotificationAdapter holder, Notification notification) {
        this.holder = holder;
        this.notification = notification;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationsFragment.NotificationAdapter this_ = this.holder;
        Notification notification2 = this.notification;
        // fragment is the enclosing NotificationsFragment, which must be hosted in MainActivity.
        Fragment fragment = this_.fragment;
        // notification.user must be non-null, or this throws NullPointerException.
        int id = notification2.user.id;
        int i2 = NotificationsFragment.requestCode;
        ((MainActivity) fragment.requireActivity()).openProfile(id);
    }
}
