package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

/**
 * Shows a list dialog of R.array.photo_options, handled by AvatarDialogClickListener.
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditProfileFragment editProfileFragment = this.fragment;
        d.b.c.h_2.a builder = new f.o.b.e.m.b(editProfileFragment.requireContext());
        AvatarDialogClickListener avatarDialogClickListener = new AvatarDialogClickListener(editProfileFragment);
        AlertController.AlertParams params = builder.a_4;
        // Entry order matters: AvatarDialogClickListener treats index 0 as crop and every other
        // index as photo removal.
        params.m = params.a.getResources().getTextArray(R.array.photo_options);
        builder.a_4.o = avatarDialogClickListener;
        builder.g();
    }

    public PhotoClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
