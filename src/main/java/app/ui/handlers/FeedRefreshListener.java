/*
 * On pull-to-refresh in the gifts screen, invalidates the view model factory's current data source
 * so the paged list reloads from a fresh one.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.paging.DataSource;

public final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GiftsFragment fragment;

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        DataSource dataSource = this.fragment.viewModel.dataSourceFactory.sourceLiveData.getValue();
        // Null means the factory has published no source yet, and the refresh then does nothing.
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    public FeedRefreshListener(GiftsFragment fragment) {
        this.fragment = fragment;
    }
}
