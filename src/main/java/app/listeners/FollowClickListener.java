/*
 * Follows a suggested user when their follow button is tapped. It enqueues the follow request with
 * a callback bound to the adapter's activity. Without waiting for the response, it marks the user
 * as followed and hides the tapped button.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.activities.SuggestionsActivity;
import com.zenmemex.shortvideos.data.models.User;

import app.api.UserService;
import app.ui.handlers.FollowCallback;

public final class FollowClickListener implements View.OnClickListener {
  public final SuggestionsActivity.SuggestionsAdapter adapter;

  public final User user;

  @Override public final void onClick(View v) {
    SuggestionsActivity activity = adapter.activity;
    int id = user.id;
    MainApplication.handlerRegistry.get(UserService.class).followUser(id).enqueue(new FollowCallback(activity));
    user.followed = true;
    v.setVisibility(View.GONE);
  }

  public FollowClickListener(SuggestionsActivity.SuggestionsAdapter adapter, User user) {
    this.adapter = adapter;
    this.user = user;
  }
}
