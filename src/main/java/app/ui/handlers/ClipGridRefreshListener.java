/*
 * Swipe-to-refresh handler that invalidates the clip grid's current paging data source, so the
 * paged list is rebuilt from a fresh source.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.ClipGridFragment;

import androidx.paging.DataSource;

public final class ClipGridRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ClipGridFragment fragment;

    public ClipGridRefreshListener(ClipGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        DataSource dataSource = this.fragment.viewModel.dataSourceFactory.sourceLiveData.getValue();
        // When no source has been published yet the value is null, and the pull then does nothing.
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }
}
