package app.ui.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;
import app.api.UserService;

import java.util.Objects;

/**
 * Handles the photo-options dialog. Index 0 opens the image cropper, and every other index removes
 * the current photo.
 */
public final class AvatarDialogClickListener implements DialogInterface.OnClickListener {
    public final EditProfileFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditProfileFragment editProfileFragment = this.fragment;
        Objects.requireNonNull(editProfileFragment);
        // Index 0 is the first entry of R.array.photo_options. Any other index falls through to
        // the removal path below.
        if (i == 0) {
            CropImageOptions cropImageOptions = new CropImageOptions();
            cropImageOptions.i = CropImageView.Guidelines.ON;
            cropImageOptions.E = 256;
            cropImageOptions.F = 256;
            Context requireContext = editProfileFragment.requireContext();
            cropImageOptions.a();
            Intent intent = new Intent();
            intent.setClass(requireContext, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            // The crop result returns to this fragment under request code 203, so it must handle
            // that code.
            editProfileFragment.startActivityForResult(intent, 203);
            return;
        }
        // A loading dialog is shown before the removal request is sent.
        d.o.b.c_2 requireActivity = editProfileFragment.requireActivity();
        f.t.a.e_2 loadingDialog = new f.t.a.e_2(requireActivity);
        loadingDialog.e(f.t.a.e_2.b.SPIN_INDETERMINATE);
        loadingDialog.d(editProfileFragment.getString(R.string.progress_title));
        loadingDialog.c(false);
        loadingDialog.f();
        // EditProfileSaveCallback receives both the fragment and the loading dialog created above.
        MainApplication.handlerRegistry.a(UserService.class).removePhoto().F(new EditProfileSaveCallback(editProfileFragment, loadingDialog));
    }

    public AvatarDialogClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}
