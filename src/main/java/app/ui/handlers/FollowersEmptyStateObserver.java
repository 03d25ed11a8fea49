/*
 * Reacts to the followers load state by toggling an empty-list message and a loading indicator,
 * reading the current followers list from the fragment's view model to decide whether the list is
 * empty.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.filter.LoadState;

import com.zenmemex.shortvideos.fragments.FollowersFragment;

import java.util.List;

public final class FollowersEmptyStateObserver implements Observer {

    public final FollowersFragment fragment;
    public final TextView emptyView;
    public final View loadingView;

    
    public FollowersEmptyStateObserver(FollowersFragment fragment, TextView emptyView, View loadingView) {
        this.fragment = fragment;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        FollowersFragment fragment = this.fragment;
        TextView emptyView = this.emptyView;
        View loadingView = this.loadingView;
        LoadState loadState = (LoadState) value;
        List<?> items = fragment.viewModel.followers.getValue();
        LoadState loading = LoadState.LOADING;
        // While loading, the empty message stays hidden whatever the list holds.
        if (loadState == loading) {
            emptyView.setVisibility(View.GONE);
        } else {
            // Otherwise it shows only when the list is null or empty; for example, ERROR with no
            // items shows it, and LOADED with three items hides it.
            emptyView.setVisibility(items != null && !items.isEmpty() ? View.GONE : View.VISIBLE);
        }
        loadingView.setVisibility(loadState != loading ? View.GONE : View.VISIBLE);
    }
}
