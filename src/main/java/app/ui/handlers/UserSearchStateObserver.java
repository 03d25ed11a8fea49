/*
 * Shows or hides a user search screen's empty message and loading indicator whenever the load
 * state changes, reading the current results from the fragment's view model. While LOADING, the
 * empty view is hidden and the indicator shown. In any other state the indicator is hidden, and
 * the empty view shows only when the list is null or empty.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.filter.LoadState;
import androidx.lifecycle.Observer;

public final class UserSearchStateObserver implements Observer {
    public final UserSearchFragment fragment;
    public final TextView emptyView;
    public final View loadingView;

    public UserSearchStateObserver(UserSearchFragment fragment, TextView emptyView, View loadingView) {
        this.fragment = fragment;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    public final void onChanged(Object value) {
        UserSearchFragment fragment = this.fragment;
        TextView emptyView = this.emptyView;
        View loadingView = this.loadingView;
        LoadState loadState = (LoadState) value;
        // The list is read only when the state changes, so a later change to the list alone does
        // not update the empty view here.
        List items = fragment.viewModel.items.getValue();
        LoadState loading = LoadState.LOADING;
        if (loadState == loading) {
            emptyView.setVisibility(View.GONE);
        } else {
            if (items != null && !items.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        if (loadState != loading) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
