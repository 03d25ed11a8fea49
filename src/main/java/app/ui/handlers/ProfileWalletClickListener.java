/*
 * Navigates the host MainActivity's nav controller to the wallet destination when the header icon
 * is tapped. The cast requires the profile fragment to live in MainActivity.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

/**
 * Wallet icon in the own profile's header (flag gifts_enabled): opens the wallet.
 */
public final class ProfileWalletClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileWalletClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((MainActivity) fragment.requireActivity()).getNavController().navigate(R.id.fragment_wallet);
    }
}
