/*
 * Forwards a tap on the back control to goBack on the hosting MainActivity.
 */
package app.clips.core.ui;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

/**
 * Header back of another user's profile.
 */
public final class ProfileBackClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileBackClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((MainActivity) fragment.requireActivity()).goBack();
    }
}
