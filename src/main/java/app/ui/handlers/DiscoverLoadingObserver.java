/*
 * Reflects each LoadState value on two indicators: the swipe-to-refresh spinner and a separate
 * loading view.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.LoadState;

public final class DiscoverLoadingObserver implements Observer {
    public final SwipeRefreshLayout refreshLayout;
    public final View loadingView;

    public DiscoverLoadingObserver(SwipeRefreshLayout refreshLayout, View loadingView) {
        this.refreshLayout = refreshLayout;
        this.loadingView = loadingView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        SwipeRefreshLayout refreshLayout = this.refreshLayout;
        View loadingView = this.loadingView;
        LoadState loadState = (LoadState) value;
        // The refresh spinner is only ever switched off here, never on; a LOADING value leaves it
        // unchanged.
        if (loadState != LoadState.LOADING) {
            refreshLayout.setRefreshing(false);
        }
        // Any value other than LOADING, null included, hides the view with GONE.
        loadingView.setVisibility(loadState == LoadState.LOADING ? View.VISIBLE : View.GONE);
    }
}
