/*
 * Updates the suggestions screen on each load state. While loading, the spinner shows and the
 * empty message hides. In any other state, the spinner hides and the empty message shows only if
 * the user list is null or empty.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.zenmemex.shortvideos.activities.SuggestionsActivity;

import androidx.lifecycle.Observer;

import app.filter.LoadState;

import java.util.List;

public final class SuggestionsLoadingObserver implements Observer {
  public final SuggestionsActivity activity;

  public final TextView emptyView;

  public final View loadingView;

  @Override public final void onChanged(Object value) {
    LoadState state = (LoadState) value;
    // Read from the view model on each change, so it is the list current when the state arrives.
    List list = activity.viewModel.users.getValue();
    if (state == LoadState.LOADING) {
      emptyView.setVisibility(View.GONE);
    } else {
      // the empty message is shown only when nothing was loaded
      emptyView.setVisibility(list != null && !list.isEmpty() ? View.GONE : View.VISIBLE);
    }
    loadingView.setVisibility(state != LoadState.LOADING ? View.GONE : View.VISIBLE);
  }

  public SuggestionsLoadingObserver(SuggestionsActivity activity, TextView emptyView, View loadingView) {
    this.activity = activity;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }
}
