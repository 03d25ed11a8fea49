package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.ThreadsFragment;

import app.feed.ThreadsSource;

public final class ThreadsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ThreadsFragment fragment;

    public ThreadsRefreshListener(ThreadsFragment threadsFragment) {
        this.fragment = threadsFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ThreadsSource threadsSource = this.fragment.viewModel.dataSourceFactory.sourceLiveData.getValue();
        // getValue() may return null; the refresh then does nothing. This listener never stops the
        // refresh indicator itself.
        if (threadsSource != null) {
            threadsSource.invalidate();
        }
    }
}
