package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.PlayerSliderFragment;

import app.feed.PlayerViewModel;

public final class PlayerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PlayerSliderFragment fragment;

    public PlayerRefreshListener(PlayerSliderFragment playerSliderFragment) {
        this.fragment = playerSliderFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        PlayerViewModel playerViewModel = (PlayerViewModel) this.fragment.viewModel.factory.source.d();
        // d() may return null; the refresh then does nothing, and the indicator is not stopped
        // here.
        if (playerViewModel != null) {
            playerViewModel.b();
        }
    }
}
