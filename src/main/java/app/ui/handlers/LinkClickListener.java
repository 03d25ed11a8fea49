/*
 * Forwards a tap on one of a profile's social link icons to MainActivity.openLink with the link's
 * url. The other two arguments are fixed as null and false.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

/**
 * One social link icon on a profile: opens the link.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final User.UserLink link;

    public LinkClickListener(ProfileFragment fragment, User.UserLink link) {
        this.fragment = fragment;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        ((MainActivity) fragment.requireActivity()).openLink(link.url, null, false);
    }
}
