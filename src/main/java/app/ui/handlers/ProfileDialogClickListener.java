/*
 * Handles the confirm button of a profile dialog by closing the dialog and asking the user service
 * to unblock the user held in the fragment's view model. The request runs asynchronously, and its
 * result goes to a ProfileBlockCallback built with the same fragment and user.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

import java.util.Objects;

import app.api.UserService;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileDialogClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ProfileFragment profileFragment = this.fragment;
        Objects.requireNonNull(profileFragment);
        // The dialog closes before the request is sent, so it goes away whatever the network
        // outcome.
        dialogInterface.dismiss();
        // The user is read at click time, and the view model must hold one by then because its id
        // is used without a check.
        User user = profileFragment.viewModel.user.getValue();
        MainApplication.handlerRegistry.get(UserService.class).unblockUser(user.id).enqueue(new ProfileBlockCallback(profileFragment, user));
    }
}
