package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.ClipsViewModel;

public final class ClipsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RedemptionsFragment owner;

    public ClipsRefreshListener(RedemptionsFragment owner) {
        this.owner = owner;
    }

    /**
     * Nothing happens until a source exists. Each refresh calls b() on the current source.
     */
    @Override public final void onRefresh() {
        d.y.e_2 source = (ClipsViewModel) this.owner.viewModel.factory.source.d();
        if (source != null) {
            source.b();
        }
    }
}
