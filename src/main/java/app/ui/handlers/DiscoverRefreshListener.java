package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.RefreshableSource;

import com.zenmemex.shortvideos.fragments.DiscoverFragment;

public final class DiscoverRefreshListener implements SwipeRefreshLayout.h_2 {
    public final DiscoverFragment fragment;

    public DiscoverRefreshListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.h_2
    public final void a() {
        // Before the source LiveData holds a value, a swipe does nothing.
        RefreshableSource source = this.fragment.viewModel.sourceFactory.sourceLiveData.d();
        if (source != null) {
            source.b();
        }
    }
}
