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
    public final HashtagSearchFragment owner;
    public final TextView textView;
    public final View progressView;

    public LoadingStateObserver(HashtagSearchFragment owner, TextView textView, View progressView) {
        this.owner = owner;
        this.textView = textView;
        this.progressView = progressView;
    }

    @Override
    public void onChanged(Object value) {
        final LoadState state = (LoadState) value;
        final List<?> items = owner.viewModel.pagedList.getValue();
        // While loading, the empty-state text is hidden. Otherwise it shows only when the results
        // list is null or empty.
        if (state == LoadState.LOADING) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(items != null && !items.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // The progress view shows only in LOADING; any other state, including null, hides it.
        progressView.setVisibility(state == LoadState.LOADING ? View.VISIBLE : View.GONE);
    }
}
