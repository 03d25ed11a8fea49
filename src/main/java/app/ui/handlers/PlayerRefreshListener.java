package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.PlayerSliderFragment;

import app.feed.ClipDataSource;

public final class PlayerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PlayerSliderFragment fragment;

    public PlayerRefreshListener(PlayerSliderFragment playerSliderFragment) {
        this.fragment = playerSliderFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ClipDataSource dataSource = this.fragment.viewModel.factory.sourceLiveData.getValue();
        // getValue() may return null; the refresh then does nothing, and the indicator is not stopped
        // here.
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }
}
