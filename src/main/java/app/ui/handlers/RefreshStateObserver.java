package app.ui.handlers;

import androidx.lifecycle.Observer;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.LoadState;

import com.zenmemex.shortvideos.fragments.PlayerSliderFragment;

/**
 * Shows the loading view only in the LOADING state and stops the pull-to-refresh spinner in any
 * other state.
 */
public final class RefreshStateObserver implements Observer {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final View loadingView;

    @Override
    public final void onChanged(Object obj) {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        View view = this.loadingView;
        LoadState loadState = (LoadState) obj;
        int i = PlayerSliderFragment.DEFAULT_VALUE;
        loadState.name();
        LoadState loading = LoadState.LOADING;
        // The spinner is only ever stopped here, never started, so a user-started refresh keeps
        // spinning until the load ends.
        if (loadState != loading) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        view.setVisibility(loadState == loading ? 0 : 8);
    }

    public RefreshStateObserver(SwipeRefreshLayout swipeRefreshLayout, View loadingView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.loadingView = loadingView;
    }
}
