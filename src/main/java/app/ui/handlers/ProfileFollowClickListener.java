/*
 * Toggles following the profile's user. A logged-out user sees a login toast. With a user loaded,
 * it sends unfollow or follow to the server, then flips the local follow flag and count at once
 * and posts the user back without waiting for the reply.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.ProfileFragment;
import app.api.UserService;

public final class ProfileFollowClickListener implements View.OnClickListener {

  public final ProfileFragment fragment;

  public ProfileFollowClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ProfileFragment owner = fragment;
    if (owner.mainViewModel.isLoggedIn()) {
      User user = owner.viewModel.user.getValue();
      if (user != null) {
        UserService service = MainApplication.handlerRegistry
            .get(UserService.class);
        (user.followed ? service.removeFollower(user.id) : service.followUser(user.id))
            .enqueue(new ProfileFollowToggleCallback(owner));
        // Update local state
        boolean followed = user.followed;
        int followersCount = user.followersCount;
        // Example: followed with 10 followers becomes not followed with 9, and not followed with
        // 10 becomes followed with 11.
        user.followersCount = followed ? followersCount - 1 : followersCount + 1;
        user.followed = !followed;
        owner.viewModel.user.postValue(user);
      }
    } else {
      Toast.makeText(owner.requireContext(), R.string.login_required_message,
          Toast.LENGTH_SHORT).show();
    }
  }
}
