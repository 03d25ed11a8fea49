/*
 * Switches among a content view, an error view and a loading view according to the LoadState it
 * observes, so the screen shows the one that matches the latest state.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.filter.LoadState;


public final class LoadStateVisibilityObserver implements Observer {
    public final View contentView;
    public final View errorView;
    public final View loadingView;

    /**
     * All three views must be non-null, since every emission sets each visibility.
     */
    public LoadStateVisibilityObserver(View contentView, View errorView, View loadingView) {
        this.contentView = contentView;
        this.errorView = errorView;
        this.loadingView = loadingView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // LOADED, ERROR and LOADING each show exactly one
        // view; any other state or null hides all three.
        View contentView = this.contentView;
        View errorView = this.errorView;
        View loadingView = this.loadingView;
        // A value that is not a LoadState makes this cast throw ClassCastException.
        LoadState loadState = (LoadState) value;
        contentView.setVisibility(loadState == LoadState.LOADED ? View.VISIBLE : View.GONE);
        errorView.setVisibility(loadState == LoadState.ERROR ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(loadState == LoadState.LOADING ? View.VISIBLE : View.GONE);
    }
}
