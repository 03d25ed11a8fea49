/*
 * Shows a discover section's loading view while the observed load state is LOADING, and hides it
 * for any other value.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.filter.LoadState;
import com.zenmemex.shortvideos.fragments.DiscoverFragment;

/**
 * Toggle the visibility of the loading view of a {@link DiscoverFragment.DiscoverSectionHolder}.
 */
public final class DiscoverSectionLoadingObserver implements Observer<Object> {
    public final DiscoverFragment.DiscoverSectionHolder holder;

    public DiscoverSectionLoadingObserver(DiscoverFragment.DiscoverSectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onChanged(Object value) {
        // The cast assumes the observed LiveData emits LoadState values, and any other type throws
        // ClassCastException. A null value takes the else branch and hides the view.
        final LoadState state = (LoadState) value;
        if (state == LoadState.LOADING) {
            holder.loadingView.setVisibility(View.VISIBLE);
        } else {
            holder.loadingView.setVisibility(View.GONE);
        }
    }
}
