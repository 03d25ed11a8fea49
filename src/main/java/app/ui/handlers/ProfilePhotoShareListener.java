/*
 * On a tap, opens the photo viewer for the profile's user, titled with the username after an @
 * sign. Nothing happens while the user is not loaded or has no photo.
 */
package app.ui.handlers;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.navigation.actions.ActionShowPhotoViewerDirections;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

public final class ProfilePhotoShareListener implements View.OnClickListener {

  public final ProfileFragment fragment;

  public ProfilePhotoShareListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    User user = fragment.viewModel.user.getValue();
    if (user == null || TextUtils.isEmpty(user.photo)) {
      return;
    }
    MainActivity activity = (MainActivity) fragment.requireActivity();
    // Example: username demo gives the title @demo.
    String username = "@" + user.username;
    Uri photoUri = Uri.parse(user.photo);
    ActionShowPhotoViewerDirections action =
        new ActionShowPhotoViewerDirections(username, photoUri, null);
    activity.getNavController().navigate(action);
  }
}
