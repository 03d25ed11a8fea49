/*
 * Opens the profile's overflow popup, picking the menu by login and verification, and sends item
 * clicks to ProfileMenuItemListener.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

public final class ProfileMenuClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileMenuClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileFragment profileFragment = this.fragment;
        User user = profileFragment.viewModel.user.getValue();
        // The guest menu is used when no user is loaded or the viewer is not logged in. Otherwise
        // verified users get the verified variant; e.g. a loaded, logged-in, unverified user gets
        // auth_profile_menu.
        int menuRes = user != null && profileFragment.mainViewModel.isLoggedIn() ? user.verified ? R.menu.auth_profile_menu_verified : R.menu.auth_profile_menu : R.menu.guest_profile_menu;
        PopupMenu menu = new PopupMenu(profileFragment.requireContext(), view);
        menu.getMenuInflater().inflate(menuRes, menu.getMenu());
        menu.setOnMenuItemClickListener(new ProfileMenuItemListener(profileFragment));
        menu.show();
    }
}
