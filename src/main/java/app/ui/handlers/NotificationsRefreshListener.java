/*
 * Links the notifications screen's swipe-to-refresh gesture to the paged source held by its view
 * model's factory, so a swipe reloads the list from the start.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.NotificationsFragment;

import app.feed.NotificationsViewModel;

public final class NotificationsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @NonNull public final NotificationsFragment fragment;

    public NotificationsRefreshListener(@NonNull NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Swipe refresh invalidates the current source. When no source exists yet, the swipe does
     * nothing.
     */
    @Override public final void onRefresh() {
        // The source is read when the swipe happens, so the one invalidated is the current one,
        // not one captured earlier. Invalidating makes the paging library create a new source.
        DataSource source = (NotificationsViewModel) this.fragment.viewModel.factory.source.getValue();
        if (source != null) {
            source.invalidate();
        }
    }
}
