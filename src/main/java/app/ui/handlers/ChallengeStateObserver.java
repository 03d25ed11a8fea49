/*
 * Reflects the redemption list's load state on screen. It stops the pull-to-refresh spinner once
 * loading ends, shows the loading view only while loading, and shows the empty view only after a
 * load that left the list empty or unset.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.LoadState;

import java.util.List;
import java.util.Objects;

public final class ChallengeStateObserver implements Observer {
    public final RedemptionsFragment fragment;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final View emptyView;
    public final View loadingView;

    @Override
    public final void onChanged(Object value) {
        RedemptionsFragment fragment = this.fragment;
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        View emptyView = this.emptyView;
        View loadingView = this.loadingView;
        LoadState loadState = (LoadState) value;
        Objects.requireNonNull(fragment);
        LoadState loading = LoadState.LOADING;
        boolean hasItems = false;
        // While LOADING the refresh indicator is left as it is, so a refresh the user started
        // keeps spinning.
        if (loadState != loading) {
            swipeRefreshLayout.setRefreshing(false);
        }
        List list = fragment.viewModel.redemptions.getValue();
        if (loadState == loading) {
            emptyView.setVisibility(View.GONE);
        } else {
            if (list != null && !list.isEmpty()) {
                hasItems = true;
            }
            // For example, LOADED with a null or empty list shows the empty view, while LOADED
            // with three items hides it.
            emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        }
        loadingView.setVisibility(loadState == loading ? View.VISIBLE : View.GONE);
    }

    public ChallengeStateObserver(RedemptionsFragment fragment, SwipeRefreshLayout swipeRefreshLayout, View emptyView, View loadingView) {
        this.fragment = fragment;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }
}
