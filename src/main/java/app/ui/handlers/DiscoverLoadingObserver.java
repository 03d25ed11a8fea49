package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.DiscoverFragment;

import app.filter.LoadState;

/**
 * Drives both the pull-to-refresh spinner and a separate loading view from one load state.
 */
public final class DiscoverLoadingObserver implements Observer {
    public final SwipeRefreshLayout refreshLayout;
    public final View view;

    public DiscoverLoadingObserver(SwipeRefreshLayout swipeRefreshLayout, View loadingView) {
        this.refreshLayout = swipeRefreshLayout;
        this.view = loadingView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        View loadingView = this.view;
        LoadState loadState = (LoadState) obj;
        int i = DiscoverFragment.NONE;
        // Any non-loading state stops the refresh spinner. LOADING leaves it as is, so a
        // swipe-started refresh keeps spinning.
        if (loadState != LoadState.LOADING) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The loading view is visible only during LOADING.
        loadingView.setVisibility(loadState == LoadState.LOADING ? 0 : 8);
    }
}
