package app.ui.handlers;

import android.view.View;

public final class FollowClickListener implements View.OnClickListener {
    public final ClipDetailFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClipDetailFragment fragment = this.fragment;
        // Follows only when logged in and the user is neither me nor already followed.
        // Every other case opens the profile.
        if (!fragment.session.isLoggedIn() || fragment.clip.user.me || fragment.clip.user.followed) {
            fragment.openUserProfile();
        } else {
            fragment.followUser();
        }
    }

    public FollowClickListener(ClipDetailFragment fragment) {
        this.fragment = fragment;
    }
}
