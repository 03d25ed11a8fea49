package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.ThreadsFragment;

import app.filter.LoadState;

/**
 * Like NotificationsObserver for the conversations: the refresh spinner stops on any state but
 * LOADING, the empty view shows when a load ends with no threads, the loading view while loading.
 */
public final class NetworkStateObserver implements Observer<LoadState> {
    public final ThreadsFragment fragment;
    public final SwipeRefreshLayout refreshLayout;
    public final View emptyView;
    public final View loadingView;

    public NetworkStateObserver(ThreadsFragment fragment, SwipeRefreshLayout refreshLayout, View emptyView, View loadingView) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    public final void onChanged(LoadState state) {
        boolean loading = state == LoadState.LOADING;
        // The spinner is only ever stopped here, never started.
        if (!loading) {
            refreshLayout.setRefreshing(false);
        }
        // The list is read at this moment. A finished state that arrives before any list treats
        // the list as empty and shows the empty view.
        PagedList<?> threads = fragment.viewModel.threadList.getValue();
        emptyView.setVisibility(!loading && (threads == null || threads.isEmpty()) ? View.VISIBLE : View.GONE);
        // The empty and loading views never show together, because the empty view requires a state
        // other than LOADING.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
