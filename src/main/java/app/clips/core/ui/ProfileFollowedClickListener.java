package app.clips.core.ui;

import android.view.View;

import com.zenmemex.shortvideos.fragments.ProfileFragment;

/**
 * Count on the profile header: opens the list of the users the profile's user follows.
 */
public final class ProfileFollowedClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileFollowedClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // true picks the followed users. It is passed the same way as FollowersSource's following
        // flag.
        fragment.setFollowing(true);
    }
}
