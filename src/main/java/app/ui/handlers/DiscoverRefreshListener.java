/*
 * On swipe-to-refresh, invalidates the source currently held in the Discover view model's source
 * factory.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.RefreshableSource;

import com.zenmemex.shortvideos.fragments.DiscoverFragment;

public final class DiscoverRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DiscoverFragment fragment;

    public DiscoverRefreshListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        RefreshableSource source = this.fragment.viewModel.sourceFactory.sourceLiveData.getValue();
        // Until a source has been created the LiveData holds null, and the pull does nothing.
        if (source != null) {
            source.invalidate();
        }
    }
}
