/*
 * Handles a tap on a clip's author: a logged-in user who is neither the author nor already
 * following gets a follow request, and every other case opens the author's profile.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.data.models.User;

public final class ClipAuthorFollowClickListener implements View.OnClickListener {

  public final ClipDetailFragment fragment;

  public ClipAuthorFollowClickListener(ClipDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ClipDetailFragment fragment = this.fragment;
    if (fragment.session.isLoggedIn()) {
      User user = fragment.clip.user;
      if (!user.me && !user.followed) {
        fragment.followUser();
        return;
      }
    }
    fragment.openUserProfile();
  }
}
