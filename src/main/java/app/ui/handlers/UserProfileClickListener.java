/*
 * Opens the profile of the given user from the clip detail screen by passing the user's id to
 * MainActivity.openProfile.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;

import java.util.Objects;

public final class UserProfileClickListener implements View.OnClickListener {
    public final ClipDetailFragment fragment;
    public final User user;

    public UserProfileClickListener(ClipDetailFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        User user = this.user;
        Objects.requireNonNull(fragment);
        // requireActivity throws when the fragment is detached, and the cast requires MainActivity
        // as host.
        int userId = user.id;
        ((MainActivity) fragment.requireActivity()).openProfile(userId);
    }
}
