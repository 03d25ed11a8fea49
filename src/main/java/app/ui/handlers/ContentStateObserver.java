/*
 * Observer of a LoadState that drives an ad slot in AdFragment. It toggles the error and loading
 * views and, once loaded, puts a freshly built native ad view into the content container. On error
 * it schedules the fragment's auto-scroll task one second later.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.zenmemex.shortvideos.R;

import app.filter.LoadState;

public final class ContentStateObserver implements Observer {
    public final AdFragment fragment;
    public final View errorView;
    public final View loadingView;
    public final View contentView;

    public ContentStateObserver(AdFragment fragment, View errorView, View loadingView, View contentView) {
        this.fragment = fragment;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.contentView = contentView;
    }

    @Override
    public final void onChanged(Object value) {
        AdFragment fragment = this.fragment;
        View errorView = this.errorView;
        View loadingView = this.loadingView;
        View contentView = this.contentView;
        // The cast assumes the observed LiveData emits only LoadState values.
        LoadState loadState = (LoadState) value;
        int loadingVisibility = View.GONE;
        // Each view is tied to one state, so at most one of error and loading is visible at a
        // time.
        errorView.setVisibility(loadState == LoadState.ERROR ? View.VISIBLE : View.GONE);
        if (loadState == LoadState.LOADING) {
            loadingVisibility = View.VISIBLE;
        }
        loadingView.setVisibility(loadingVisibility);
        if (loadState == LoadState.LOADED) {
            // A new ad view is built on every LOADED emission; a null result leaves the container
            // unchanged.
            View adContent = fragment.nativeAd.createView(LayoutInflater.from(fragment.requireContext()), null);
            if (adContent != null) {
                LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
                // Clearing first keeps a single ad view in the container across repeated LOADED
                // states.
                container.removeAllViews();
                container.addView(adContent);
            }
        }
        if (loadState == LoadState.ERROR) {
            // Each ERROR emission posts the task again, 1000 ms after that emission.
            fragment.handler.postDelayed(fragment.autoScrollTask, 1000L);
        }
    }
}
