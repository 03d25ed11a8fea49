/*
 * Load-state observer for the gifts list. It stops the swipe-refresh spinner once loading ends,
 * and shows either the loading view or, when there are no gifts, the empty view.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.LoadState;

import java.util.List;

public final class LoadStateObserver implements Observer {
    public final GiftsFragment fragment;
    public final SwipeRefreshLayout refreshLayout;
    public final View emptyView;
    public final View loadingView;

    public LoadStateObserver(GiftsFragment giftsFragment, SwipeRefreshLayout swipeRefreshLayout, View emptyView, View loadingView) {
        this.fragment = giftsFragment;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    public final void onChanged(Object value) {
        GiftsFragment giftsFragment = this.fragment;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        View emptyView = this.emptyView;
        View loadingView = this.loadingView;
        LoadState loadState = (LoadState) value;
        // Any state other than LOADING ends a pull-to-refresh, ERROR included.
        if (loadState != LoadState.LOADING) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Emptiness is read from the current gifts value, not from the state, so an ERROR that
        // leaves earlier gifts in place still hides the empty view.
        List gifts = giftsFragment.viewModel.gifts.getValue();
        if (loadState == LoadState.LOADING) {
            emptyView.setVisibility(View.GONE);
        } else {
            // A null list counts as empty; for example, LOADED with no gifts posted yet shows the
            // empty view.
            emptyView.setVisibility((gifts == null || gifts.isEmpty()) ? View.VISIBLE : View.GONE);
        }
        loadingView.setVisibility(loadState == LoadState.LOADING ? View.VISIBLE : View.GONE);
    }
}
