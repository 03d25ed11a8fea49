/*
 * Handles a choice from the profile-photo list dialog. The first option starts an image crop flow,
 * and any other option deletes the current photo on the server behind a blocking progress spinner.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;
import app.api.UserService;

import java.util.Objects;

public final class AvatarDialogClickListener implements DialogInterface.OnClickListener {
    public final EditProfileFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        EditProfileFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Index 0 is the first entry of the list the dialog shows, and every other index takes the
        // delete path.
        if (which == 0) {
            // The crop result is requested at 256 by 256 and goes to the fragment, since it is
            // passed as the starter.
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).setRequestedSize(256, 256)
                    .start(fragment.requireContext(), fragment);
            return;
        }
        FragmentActivity activity = fragment.requireActivity();
        KProgressHUD loadingDialog = new KProgressHUD(activity);
        loadingDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        loadingDialog.setLabel(fragment.getString(R.string.progress_title));
        // Not cancellable, so the spinner stays until the request callback, which is handed the
        // dialog, acts on it.
        loadingDialog.setCancellable(false);
        loadingDialog.show();
        MainApplication.handlerRegistry.get(UserService.class).deleteProfilePhoto().enqueue(new EditProfileSaveCallback(fragment, loadingDialog));
    }

    public AvatarDialogClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
