package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.zenmemex.shortvideos.fragments.NotificationsFragment;

/**
 * Raw Observer, so emitted values must be PagedList or null.
 */
public final class NotificationListObserver implements Observer {
    public final NotificationsFragment.NotificationAdapter adapter;

    public NotificationListObserver(NotificationsFragment.NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Each emitted value is passed unchanged to submitList. A value of another type throws
     * ClassCastException.
     */
    @Override public final void onChanged(Object value) {
        PagedListAdapter listAdapter = this.adapter;
        PagedList list = (PagedList) value;
        // Null clears the adapter. Otherwise the new list is diffed against the current one off
        // the main thread.
        listAdapter.submitList(list);
    }
}
