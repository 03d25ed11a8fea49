package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.filter.LoadState;
import com.zenmemex.shortvideos.fragments.WalletFragment;

/**
 * Shows the loading view only while LOADING. Every other state, including null, hides it.
 */
public final class LoadingVisibilityObserver2 implements Observer {
    public final View loadingView;

    public LoadingVisibilityObserver2(View view) {
        this.loadingView = view;
    }

    @Override
    public final void onChanged(Object obj) {
        View view = this.loadingView;
        LoadState loadState = (LoadState) obj;
        int i = WalletFragment.DEFAULT_STATE;
        // 0 is View.VISIBLE and 8 is View.GONE.
        view.setVisibility(loadState == LoadState.LOADING ? 0 : 8);
    }
}
