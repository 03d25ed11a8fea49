package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.zenmemex.shortvideos.R;

import app.filter.LoadState;

public final class ContentStateObserver implements Observer {
    public final AdFragment fragment;
    public final View errorView;
    public final View loadingView;
    public final View contentView;

    public ContentStateObserver(AdFragment adFragment, View view, View view2, View view3) {
        this.fragment = adFragment;
        this.errorView = view;
        this.loadingView = view2;
        this.contentView = view3;
    }

    @Override
    public final void onChanged(Object obj) {
        AdFragment adFragment = this.fragment;
        View view = this.errorView;
        View view2 = this.loadingView;
        View view3 = this.contentView;
        LoadState loadState = (LoadState) obj;
        // 8 is View.GONE and 0 is View.VISIBLE.
        int i = 8;
        view.setVisibility(loadState == LoadState.ERROR ? 0 : 8);
        if (loadState == LoadState.LOADING) {
            i = 0;
        }
        view2.setVisibility(i);
        if (loadState == LoadState.LOADED) {
            View adContent = adFragment.adView.createView(LayoutInflater.from(adFragment.requireContext()), null);
            // When the result is null, the container keeps the children it already had.
            if (adContent != null) {
                LinearLayout linearLayout = (LinearLayout) view3.findViewById(R.id.container);
                // The container is cleared first, so repeated LOADED events never stack ad views.
                linearLayout.removeAllViews();
                linearLayout.addView(adContent);
            }
        }
        if (loadState == LoadState.ERROR) {
            // Each ERROR event posts autoScrollTask again, 1000 ms (1 s) later.
            adFragment.handler.postDelayed(adFragment.autoScrollTask, 1000L);
        }
    }
}
