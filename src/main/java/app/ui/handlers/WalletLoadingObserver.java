/*
 * LiveData observer that toggles a loading view from LoadState values.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.filter.LoadState;

public final class WalletLoadingObserver implements Observer {
    public final View loadingView;

    public WalletLoadingObserver(View loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public final void onChanged(Object value) {
        View loadingView = this.loadingView;
        // LOADING shows the view; any other value, null included, hides it with GONE so it takes
        // no space.
        LoadState loadState = (LoadState) value;
        loadingView.setVisibility(loadState == LoadState.LOADING ? View.VISIBLE : View.GONE);
    }
}
