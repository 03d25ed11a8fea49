/*
 * Links the swipe-to-refresh gesture on the RedemptionsFragment to the paged data source held by
 * its view model's repository.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.paging.DataSource;

public final class ClipsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RedemptionsFragment fragment;

    public ClipsRefreshListener(RedemptionsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing happens until a source exists. Each refresh invalidates the current source.
     */
    @Override public final void onRefresh() {
        DataSource source = this.fragment.viewModel.repository.source.getValue();
        if (source != null) {
            // Invalidating makes the paging library build a new source and load again from the
            // start. The refresh spinner is not changed here.
            source.invalidate();
        }
    }
}
