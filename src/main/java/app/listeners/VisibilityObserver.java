/*
 * Maps a load state onto two views: LOADED shows the content view and LOADING shows the progress
 * view, and each is hidden otherwise.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import app.filter.LoadState;

public final class VisibilityObserver implements Observer {
  public final View loadedView;
  public final View loadingView;

  @Override
  public final void onChanged(Object object) {
    View loadedView = this.loadedView;
    View loadingView = this.loadingView;
    LoadState loadState = (LoadState) object;
    // Any state other than these two hides both views.
    loadedView.setVisibility(loadState == LoadState.LOADED ? View.VISIBLE : View.GONE);
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    loadingView.setVisibility(loadState == LoadState.LOADING ? View.VISIBLE : View.GONE);
  }

  public VisibilityObserver(View loadedView, View loadingView) {
    this.loadedView = loadedView;
    this.loadingView = loadingView;
  }
}
