/*
 * Drives a hashtag search screen's empty view and loading view from the observed load state. While
 * loading, only the spinner shows. Otherwise the empty view shows only when the fragment's paged
 * list is null or has no items.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.filter.LoadState;

import java.util.List;

/**
 * Observe the loading state to update the views accordingly.
 */
public final class LoadingStateObserver implements Observer<Object> {
    public final HashtagSearchFragment fragment;
    public final TextView emptyView;
    public final View loadingView;

    public LoadingStateObserver(HashtagSearchFragment fragment, TextView emptyView, View loadingView) {
        this.fragment = fragment;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    public void onChanged(Object value) {
        final LoadState state = (LoadState) value;
        // The list is read once per state change, not observed, so it reflects the list at the
        // moment the state changes.
        final List<?> items = fragment.viewModel.pagedList.getValue();
        if (state == LoadState.LOADING) {
            emptyView.setVisibility(View.GONE);
        } else {
            // Example: a non-LOADING state with a null or empty list shows the empty view, while a
            // list of three items keeps it hidden.
            emptyView.setVisibility(items != null && !items.isEmpty() ? View.GONE : View.VISIBLE);
        }
        loadingView.setVisibility(state == LoadState.LOADING ? View.VISIBLE : View.GONE);
    }
}
