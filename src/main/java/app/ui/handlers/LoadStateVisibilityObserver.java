package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.filter.LoadState;

import com.zenmemex.shortvideos.fragments.MessagesFragment;

public final class LoadStateVisibilityObserver implements Observer {
    public final View contentView;
    public final View errorView;
    public final View loadingView;

    public LoadStateVisibilityObserver(View view, View view2, View view3) {
        this.contentView = view;
        this.errorView = view2;
        this.loadingView = view3;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // 0 is View.VISIBLE and 8 is View.GONE. LOADED, ERROR and LOADING each show exactly one
        // view; any other state or null hides all three.
        View view = this.contentView;
        View view2 = this.errorView;
        View view3 = this.loadingView;
        LoadState loadState = (LoadState) obj;
        int i = MessagesFragment.requestCode;
        view.setVisibility(loadState == LoadState.LOADED ? 0 : 8);
        view2.setVisibility(loadState == LoadState.ERROR ? 0 : 8);
        view3.setVisibility(loadState == LoadState.LOADING ? 0 : 8);
    }
}
