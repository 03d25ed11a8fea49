package app.ui.handlers;

import android.view.View;

public final class FollowClickListener implements View.OnClickListener {
    public final UserListFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserListFragment userListFragment = this.fragment;
        // Follows only when session.a() is true and the user is neither me nor already followed.
        // Every other case opens the profile.
        if (!userListFragment.session.a() || userListFragment.item.user.me || userListFragment.item.user.followed) {
            userListFragment.openProfile();
        } else {
            userListFragment.follow();
        }
    }

    public FollowClickListener(UserListFragment fragment) {
        this.fragment = fragment;
    }
}
