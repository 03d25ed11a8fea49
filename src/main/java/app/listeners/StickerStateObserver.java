/*
 * Updates the sticker picker's empty and loading views from the observed load state, combined with
 * the sections the activity's view model currently holds.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zenmemex.shortvideos.activities.StickerPickerActivity;
import com.zenmemex.shortvideos.data.models.StickerSection;

import app.filter.LoadState;

import java.util.List;

public final class StickerStateObserver implements Observer {
    public final StickerPickerActivity activity;
    public final View emptyView;
    public final View loadingView;

    public StickerStateObserver(final StickerPickerActivity activity, final View emptyView, final View loadingView) {
        this.activity = activity;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    @Override
    public final void onChanged(final Object state) {
        final StickerPickerActivity activity = this.activity;
        final View emptyView = this.emptyView;
        final View loadingView = this.loadingView;
        List<StickerSection> sections = activity.viewModel.sections.getValue();
        // While loading, the empty view stays hidden. Otherwise it appears only if sections are
        // null or empty: a finished load with zero sections shows it, and one with two sections
        // hides it.
        if (state == LoadState.LOADING) {
            emptyView.setVisibility(View.GONE);
        } else {
            if (sections == null || sections.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        // The loading view is visible only for LOADING; every other state hides it.
        loadingView.setVisibility(state != LoadState.LOADING ? View.GONE : View.VISIBLE);
    }
}
