/*
 * Opens a list dialog of photo options on the edit-profile screen when the photo is tapped, and
 * hands the chosen item's index to an avatar handler for that fragment.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

public final class PhotoClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditProfileFragment editProfileFragment = this.fragment;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(editProfileFragment.requireContext());
        AvatarDialogClickListener avatarDialogClickListener = new AvatarDialogClickListener(editProfileFragment);
        // The index passed on selection follows the order of entries in the photo_options array.
        builder.setItems(R.array.photo_options, avatarDialogClickListener);
        builder.show();
    }

    public PhotoClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
