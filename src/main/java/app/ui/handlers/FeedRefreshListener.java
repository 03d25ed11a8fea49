package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.ChallengesViewModel;

/**
 * On a pull-to-refresh in GiftsFragment, acts on the current data source. If none exists yet, the
 * swipe does nothing.
 */
public final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GiftsFragment fragment;

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        d.y.e_2 dataSource = (ChallengesViewModel) this.fragment.viewModel.repository.source.d();
        if (dataSource != null) {
            dataSource.b();
        }
    }

    public FeedRefreshListener(GiftsFragment fragment) {
        this.fragment = fragment;
    }
}
