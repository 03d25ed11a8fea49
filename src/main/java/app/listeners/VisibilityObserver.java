package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zenmemex.shortvideos.activities.MainActivity;

import app.filter.LoadState;

/**
 * Shows loadedView only in LOADED and loadingView only in LOADING, so the two are never visible
 * together.
 */
public final class VisibilityObserver implements Observer {
  public final View loadedView;
  public final View loadingView;

  @Override
  public final void onChanged(Object object) {
    View view = this.loadedView;
    View view2 = this.loadingView;
    LoadState loadState = (LoadState) object;
    int i = MainActivity.flags;
    // 0 is View.VISIBLE and 8 is View.GONE. Any state other than these two hides both views.
    view.setVisibility(loadState == LoadState.LOADED ? 0 : 8);
    view2.setVisibility(loadState == LoadState.LOADING ? 0 : 8);
  }

  public VisibilityObserver(View view, View view2) {
    this.loadedView = view;
    this.loadingView = view2;
  }
}
