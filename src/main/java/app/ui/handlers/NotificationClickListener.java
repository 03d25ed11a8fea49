/*
 * A click listener for one notification row that opens the clip it refers to through
 * MainActivity.showClip.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Notification;
import com.zenmemex.shortvideos.fragments.NotificationsFragment;

public final class NotificationClickListener implements View.OnClickListener {
  public final NotificationsFragment.NotificationAdapter adapter;

  public NotificationClickListener(NotificationsFragment.NotificationAdapter adapter, Notification notification) {
    this.adapter = adapter;
    this.notification = notification;
  }

  public final Notification notification;

  @Override
  public final void onClick(View view) {
    NotificationsFragment.NotificationAdapter adapter = this.adapter;
    Notification notification = this.notification;
    Fragment fragment = adapter.fragment;
    // The notification must carry a clip, since a null clip throws NullPointerException here.
    int id = notification.clip.id;
    ((MainActivity) fragment.requireActivity()).showClip(id, null);
  }
}
