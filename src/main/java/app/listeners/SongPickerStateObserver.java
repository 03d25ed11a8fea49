/*
 * Observer of the song list's load state that drives the picker's refresh spinner, empty-state
 * view and loading view from that state and the current sections.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.activities.SongPickerActivity;

import app.filter.LoadState;

import java.util.List;

public final class SongPickerStateObserver implements Observer {
    public final SongPickerActivity activity;
    public final SwipeRefreshLayout refreshLayout;
    public final View emptyView;
    public final View loadingView;
    public SongPickerStateObserver(SongPickerActivity activity, SwipeRefreshLayout refreshLayout, View emptyView, View loadingView) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }
    @Override
    public final void onChanged(Object obj) {
        SongPickerActivity activity = this.activity;
        SwipeRefreshLayout refreshLayout = this.refreshLayout;
        View emptyView = this.emptyView;
        View loadingView = this.loadingView;
        LoadState state = (LoadState) obj;
        // Starts VISIBLE and is switched to GONE below for any state other than LOADING.
        int loadingVisibility = View.VISIBLE;
        // Any state other than LOADING ends the pull-to-refresh spinner.
        if (state != LoadState.LOADING) {
            refreshLayout.setRefreshing(false);
        }
        // Read fresh on each change; null is treated like an empty list.
        List list = activity.viewModel.sections.getValue();
        if (state == LoadState.LOADING) {
            emptyView.setVisibility(View.GONE);
        } else {
            // Example: a non-LOADING state with no sections shows the empty view, while one with
            // three sections hides it.
            emptyView.setVisibility((list == null || list.isEmpty()) ? View.VISIBLE : View.GONE);
        }
        if (state != LoadState.LOADING) {
            loadingVisibility = View.GONE;
        }
        // The loading view is VISIBLE only in LOADING, GONE otherwise.
        loadingView.setVisibility(loadingVisibility);
    }
}
