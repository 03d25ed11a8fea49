/*
 * A click listener for one followers row that opens that user's profile through
 * MainActivity.showProfile.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.FollowersFragment;

public final class FollowersItemClickListener implements View.OnClickListener {
  public final FollowersFragment.FollowersAdapter adapter;

  public FollowersItemClickListener(FollowersFragment.FollowersAdapter adapter, User user) {
    this.adapter = adapter;
    this.user = user;
  }

  public final User user;

  @Override
  public final void onClick(View view) {
    FollowersFragment.FollowersAdapter adapter = this.adapter;
    User user = this.user;
    Fragment fragment = adapter.fragment;
    // The id is read at click time from the user given at construction. The host must be a
    // MainActivity, and requireActivity() throws if the fragment is detached.
    int id = user.id;
    ((MainActivity) fragment.requireActivity()).showProfile(id);
  }
}
