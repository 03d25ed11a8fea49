/*
 * Click handler on the profile screen that starts a chat when the user is logged in and otherwise
 * shows a short login-required toast.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

public final class ProfileLoginClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileLoginClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment profileFragment = this.fragment;
        // Login is checked at click time through mainViewModel, so signing in after the view was
        // built takes effect without rebinding the listener.
        if (profileFragment.mainViewModel.isLoggedIn()) {
            profileFragment.startChat();
        } else {
            Toast.makeText(profileFragment.requireContext(), R.string.login_required_message, Toast.LENGTH_SHORT).show();
        }
    }
}
