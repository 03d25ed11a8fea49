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

    public LoadStateObserver(GiftsFragment giftsFragment, SwipeRefreshLayout swipeRefreshLayout, View view, View view2) {
        this.fragment = giftsFragment;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyView = view;
        this.loadingView = view2;
    }

    @Override
    public final void onChanged(Object obj) {
        GiftsFragment giftsFragment = this.fragment;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        View view = this.emptyView;
        View view2 = this.loadingView;
        LoadState loadState = (LoadState) obj;
        // Any state other than LOADING stops the swipe spinner, ERROR included.
        if (loadState != LoadState.LOADING) {
            swipeRefreshLayout.setRefreshing(false);
        }
        List gifts = giftsFragment.viewModel.gifts.getValue();
        // The empty view stays hidden while loading, so it never shows together with the loading
        // view.
        if (loadState == LoadState.LOADING) {
            view.setVisibility(8);
        } else {
            // For a null or empty list the empty view shows; 0 is View.VISIBLE and 8 is View.GONE.
            view.setVisibility((gifts == null || gifts.isEmpty()) ? 0 : 8);
        }
        view2.setVisibility(loadState == LoadState.LOADING ? 0 : 8);
    }
}
