/*
 * Drives the sticker picker's empty and loading views from the load state, checking the picker's
 * current item list to decide whether the empty view applies.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.filter.LoadState;

import java.util.List;

public final class EmptyStateObserver implements Observer {
    public final StickerPickerFragment fragment;
    public final View emptyView;
    public final View loadingView;

    @Override
    public final void onChanged(Object value) {
        StickerPickerFragment fragment = this.fragment;
        View emptyView = this.emptyView;
        View loadingView = this.loadingView;
        LoadState loadState = (LoadState) value;
        List list = fragment.viewModel.items.getValue();
        LoadState loading = LoadState.LOADING;
        boolean hasItems = false;
        // Outside LOADING the empty view shows only if the list is null or has no items; during
        // LOADING it is hidden, so the two views never show together.
        if (loadState != loading) {
            if (list != null && !list.isEmpty()) {
                hasItems = true;
            }
            emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(loadState == loading ? View.VISIBLE : View.GONE);
    }

    public EmptyStateObserver(StickerPickerFragment fragment, View emptyView, View loadingView) {
        this.fragment = fragment;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }
}
