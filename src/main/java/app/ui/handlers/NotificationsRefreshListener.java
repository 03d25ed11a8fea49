package app.ui.handlers;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.NotificationsFragment;

import app.feed.NotificationsViewModel;

public final class NotificationsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @NonNull public final NotificationsFragment fragment;

    public NotificationsRefreshListener(@NonNull NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Swipe refresh calls b() on the current source. When no source exists yet, the swipe does
     * nothing.
     */
    @Override public final void onRefresh() {
        d.y.e_2 source = (NotificationsViewModel) this.fragment.viewModel.factory.source.d();
        if (source != null) {
            source.b();
        }
    }
}
