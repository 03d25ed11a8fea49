package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.filter.LoadState;

import com.zenmemex.shortvideos.fragments.FollowersFragment;

import java.util.List;

/**
 * While loading, the empty message is hidden. Otherwise it shows only when the list is null or
 * empty, e.g. LOADED with 0 items.
 */
public final class FollowersEmptyStateObserver implements Observer {

    public final FollowersFragment fragment;
    public final TextView emptyView;
    public final View loadingView;

    
    public FollowersEmptyStateObserver(FollowersFragment fragment, TextView textView, View view) {
        this.fragment = fragment;
        this.emptyView = textView;
        this.loadingView = view;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        FollowersFragment followersFragment = this.fragment;
        TextView textView = this.emptyView;
        View view = this.loadingView;
        LoadState loadState2 = (LoadState) obj;
        // Reads the current list value rather than waiting for the list to emit.
        List<?> items = followersFragment.viewModel.followers.getValue();
        LoadState loadState3 = LoadState.LOADING;
        if (loadState2 == loadState3) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(items != null && !items.isEmpty() ? 8 : 0);
        }
        // The loading view is visible only in LOADING.
        view.setVisibility(loadState2 != loadState3 ? 8 : 0);
    }
}
