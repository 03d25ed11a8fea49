package app.clips.core.ui;

import android.view.View;

import com.zenmemex.shortvideos.fragments.ProfileFragment;

/**
 * Count on the profile header: opens the list of the users who follow the profile's user.
 */
public final class ProfileFollowersClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileFollowersClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // false picks the followers. It is passed the same way as FollowersSource's following
        // flag.
        fragment.setFollowing(false);
    }
}
