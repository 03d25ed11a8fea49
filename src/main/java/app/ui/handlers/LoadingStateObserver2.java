package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.filter.LoadState;
import androidx.lifecycle.Observer;

public final class LoadingStateObserver2 implements Observer {
    public final SearchFragment2 fragment;
    public final TextView emptyView;
    public final View loadingView;

    public LoadingStateObserver2(SearchFragment2 searchFragment2, TextView textView, View view) {
        this.fragment = searchFragment2;
        this.emptyView = textView;
        this.loadingView = view;
    }

    /**
     * While LOADING, only the loading view is visible. In any other state, the empty text shows
     * only when the item list is null or empty. For example, a finished load with zero items shows
     * the empty text.
     */
    @Override
    public final void onChanged(Object obj) {
        SearchFragment2 searchFragment2 = this.fragment;
        TextView textView = this.emptyView;
        View view = this.loadingView;
        LoadState loadState = (LoadState) obj;
        List items = searchFragment2.viewModel.items.getValue();
        LoadState loadState2 = LoadState.LOADING;
        if (loadState == loadState2) {
            textView.setVisibility(View.GONE);
        } else {
            if (items != null && !items.isEmpty()) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        }
        if (loadState != loadState2) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
