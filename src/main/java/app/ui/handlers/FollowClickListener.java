package app.ui.handlers;

import android.view.View;

public final class FollowClickListener implements View.OnClickListener {
    public final ClipDetailFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClipDetailFragment userListFragment = this.fragment;
        // Follows only when logged in and the user is neither me nor already followed.
        // Every other case opens the profile.
        if (!userListFragment.session.isLoggedIn() || userListFragment.clip.user.me || userListFragment.clip.user.followed) {
            userListFragment.openUserProfile();
        } else {
            userListFragment.followUser();
        }
    }

    public FollowClickListener(ClipDetailFragment fragment) {
        this.fragment = fragment;
    }
}
