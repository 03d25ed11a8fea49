/*
 * A LiveData observer of a load state that keeps the clip grid's refresh spinner, empty view and
 * progress view in step with it. Each change is read together with the view model's current clip
 * list.
 */
package app.ui.handlers;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.ClipGridFragment;

import app.filter.LoadState;

import java.util.List;
import java.util.Objects;
import androidx.lifecycle.Observer;

public final class ClipGridObserver implements Observer {
  public final ClipGridFragment fragment;

  public final SwipeRefreshLayout refreshLayout;

  public final View emptyView;

  public final View progressView;

  public ClipGridObserver(ClipGridFragment fragment, SwipeRefreshLayout refreshLayout, View emptyView, View progressView) {
    this.fragment = fragment;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.progressView = progressView;
  }

  @Override
  public final void onChanged(Object value) {
    ClipGridFragment fragment = this.fragment;
    SwipeRefreshLayout refreshLayout = this.refreshLayout;
    View emptyView = this.emptyView;
    View progressView = this.progressView;
    Objects.requireNonNull(fragment);
    LoadState state = (LoadState) value;
    LoadState loading = LoadState.LOADING;
    int progressVisibility = View.VISIBLE;
    // Any state other than LOADING ends a pull-to-refresh, whether the load succeeded or not.
    if (state != loading) {
      refreshLayout.setRefreshing(false);
    }
    // Read on each state change, so emptiness reflects the list at that moment.
    List clips = fragment.viewModel.clips.getValue();
    // The empty view is hidden while loading, so it never flashes before results arrive.
    if (state == loading) {
      emptyView.setVisibility(View.GONE);
    } else {
      boolean isEmpty;
      // A null list counts as empty; for example a finished load with zero clips shows emptyView
      // and hides progressView.
      if (clips != null && !clips.isEmpty()) {
        isEmpty = false;
      } else {
        isEmpty = true;
      }
      emptyView.setVisibility((isEmpty ? View.VISIBLE : View.GONE));
    }
    if (state != loading) {
      progressVisibility = View.GONE;
    }
    progressView.setVisibility(progressVisibility);
  }
}
