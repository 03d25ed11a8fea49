/*
 * Ties a pull-to-refresh layout and a loading view to a load state. The spinner is stopped once
 * the state leaves LOADING, and the loading view shows only during LOADING.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.LoadState;


public final class RefreshStateObserver implements Observer {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final View loadingView;

    @Override
    public final void onChanged(Object value) {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        View loadingView = this.loadingView;
        LoadState loadState = (LoadState) value;
        // Calling name() makes a null state throw NullPointerException here, before either view is
        // touched.
        loadState.name();
        LoadState loading = LoadState.LOADING;
        if (loadState != loading) {
            swipeRefreshLayout.setRefreshing(false);
        }
        loadingView.setVisibility(loadState == loading ? View.VISIBLE : View.GONE);
    }

    public RefreshStateObserver(SwipeRefreshLayout swipeRefreshLayout, View loadingView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.loadingView = loadingView;
    }
}
