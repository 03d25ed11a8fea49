package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.ClipGridFragment;

import app.feed.ClipDataSource;

/**
 * Swipe-to-refresh handler for the clip grid. It does nothing until a data source has been
 * published.
 */
public final class ClipGridRefreshListener implements SwipeRefreshLayout.h_2 {
    public final ClipGridFragment fragment;

    public ClipGridRefreshListener(ClipGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.h_2
    public final void a() {
        d.y.e_2 dataSource = (ClipDataSource) this.fragment.viewModel.dataSourceFactory.sourceLiveData.d();
        if (dataSource != null) {
            dataSource.b();
        }
    }
}
