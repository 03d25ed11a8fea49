package app.ui.handlers;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.NewsFragment;

import app.filter.LoadState;

import java.util.List;
import java.util.Objects;
import androidx.lifecycle.Observer;

/**
 * Drives the refresh spinner, the empty view and the loading view from the news load state.
 */
public final class NewsStateObserver implements Observer {
    public final View emptyView;
    public final NewsFragment fragment;
    public final View loadingView;
    public final SwipeRefreshLayout refreshLayout;

    public NewsStateObserver(NewsFragment fragment, SwipeRefreshLayout refreshLayout, View emptyView, View loadingView) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        NewsFragment newsFragment = this.fragment;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        View view = this.emptyView;
        View view2 = this.loadingView;
        LoadState state = (LoadState) obj;
        Objects.requireNonNull(newsFragment);
        // The pull-to-refresh spinner stops on every state except LOADING.
        if (state != LoadState.LOADING) {
            swipeRefreshLayout.setRefreshing(false);
        }
        List data = newsFragment.viewModel.articles.getValue();
        if (state == LoadState.LOADING) {
            view.setVisibility(8);
        } else {
            // 0 and 8 are View.VISIBLE and View.GONE. The empty view shows only after loading,
            // when the list is null or has no items.
            view.setVisibility((data == null || data.isEmpty()) ? 0 : 8);
        }
        view2.setVisibility(state != LoadState.LOADING ? 8 : 0);
    }
}
