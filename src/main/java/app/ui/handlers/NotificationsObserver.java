/*
 * A LiveData observer of a load state that keeps the notifications screen's refresh spinner, empty
 * view and progress view in step with it. Each change is read together with the view model's
 * current notification list.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.NotificationsFragment;

import app.filter.LoadState;

import java.util.List;
import java.util.Objects;

public final class NotificationsObserver implements Observer {
  public final NotificationsFragment fragment;

  public final SwipeRefreshLayout refreshLayout;

  public final View emptyView;

  public final View progressView;

  public NotificationsObserver(NotificationsFragment fragment, SwipeRefreshLayout refreshLayout, View emptyView, View progressView) {
    this.fragment = fragment;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.progressView = progressView;
  }

  @Override
  public final void onChanged(Object value) {
    NotificationsFragment fragment = this.fragment;
    SwipeRefreshLayout refreshLayout = this.refreshLayout;
    View emptyView = this.emptyView;
    View progressView = this.progressView;
    Objects.requireNonNull(fragment);
    LoadState state = (LoadState) value;
    LoadState loading = LoadState.LOADING;
    int progressVisibility = View.VISIBLE;
    // Any state other than LOADING ends a pull-to-refresh, whether the load succeeded or failed.
    if (state != loading) {
      refreshLayout.setRefreshing(false);
    }
    // Read on each state change, so emptiness reflects the list at that moment.
    List notifications = fragment.viewModel.notifications.getValue();
    // The empty view stays hidden during LOADING, so it never flashes before results arrive.
    if (state == loading) {
      emptyView.setVisibility(View.GONE);
    } else {
      boolean isEmpty;
      // A null list counts as empty; for example a finished load with no notifications shows
      // emptyView.
      if (notifications != null && !notifications.isEmpty()) {
        isEmpty = false;
      } else {
        isEmpty = true;
      }
      emptyView.setVisibility((isEmpty ? View.VISIBLE : View.GONE));
    }
    if (state != loading) {
      progressVisibility = View.GONE;
    }
    // The progress view shows only while LOADING.
    progressView.setVisibility(progressVisibility);
  }
}
