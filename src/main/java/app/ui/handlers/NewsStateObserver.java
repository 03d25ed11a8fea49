/*
 * Maps the news list's load state onto the screen. It stops the swipe-refresh spinner once loading
 * ends and shows the loading view only while loading. It shows the empty view only after loading,
 * when the articles list is null or empty.
 */
package app.ui.handlers;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.NewsFragment;

import app.filter.LoadState;

import java.util.List;
import java.util.Objects;
import androidx.lifecycle.Observer;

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
    public final void onChanged(Object value) {
        NewsFragment newsFragment = this.fragment;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        View emptyView = this.emptyView;
        View loadingView = this.loadingView;
        LoadState state = (LoadState) value;
        Objects.requireNonNull(newsFragment);
        // Any state other than LOADING, such as a finished or failed load, ends the spinner.
        // During LOADING the spinner is left as it is, so a pull that starts a load keeps
        // spinning.
        if (state != LoadState.LOADING) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Articles are read from the view model when the state changes, so the empty check sees
        // the list as it stands at that moment.
        List data = newsFragment.viewModel.articles.getValue();
        if (state == LoadState.LOADING) {
            emptyView.setVisibility(View.GONE);
        } else {
            // The empty view shows only after loading,
            // when the list is null or has no items.
            emptyView.setVisibility((data == null || data.isEmpty()) ? View.VISIBLE : View.GONE);
        }
        loadingView.setVisibility(state != LoadState.LOADING ? View.GONE : View.VISIBLE);
    }
}
