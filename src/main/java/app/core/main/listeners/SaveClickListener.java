/*
 * Builds a multipart profile update from the edit fragment's view model and enqueues
 * UserService.updateProfile. It shows a progress dialog and passes it to
 * EditProfileSaveCallbackImpl together with the fragment. Named fields become their own parts, and
 * the social links and payout settings go in the other map.
 */
package app.core.main.listeners;

import android.text.TextUtils;
import android.view.View;

import app.api.UserService;
import app.ui.handlers.EditProfileSaveCallbackImpl;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import common.util.KeyboardHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Header check of the edit form: sends every field, the picked photo (if any), the social links
 * as links[type] and the payout settings. An empty or null field is sent empty (cleared).
 */
public final class SaveClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public SaveClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EditProfileFragment.EditProfileViewModel vm = fragment.viewModel;
        MultipartBody.Part photo = null;
        // There is no photo part when the path is null or empty, so the request carries no file.
        if (!TextUtils.isEmpty(vm.photoPath)) {
            File file = new File(vm.photoPath);
            // OkHttp reads the file when the body is written, not here, and the file's own name is
            // used as the filename.
            photo = MultipartBody.Part.createFormData("photo", file.getName(), RequestBody.create(file, MediaType.parse("image/*")));
        }
        Map<String, RequestBody> other = new HashMap<>();
        // types and links are parallel arrays. For example, i = 2 stores vm.linkedin under the key
        // links[linkedin].
        String[] types = {"facebook", "instagram", "linkedin", "snapchat", "tiktok", "twitter", "youtube"};
        String[] links = {vm.facebook, vm.instagram, vm.linkedin, vm.snapchat, vm.tiktok, vm.twitter, vm.youtube};
        for (int i = 0; i < types.length; i++) {
            other.put("links[" + types[i] + "]", text(links[i]));
        }
        other.put("redemption_mode", text(vm.redemptionMode));
        other.put("redemption_address", text(vm.redemptionAddress));

        // The dialog is shown before the request is enqueued and is then handed to the callback.
        KProgressHUD dialog = KeyboardHelper.showProgress(fragment.requireActivity());
        MainApplication.handlerRegistry.get(UserService.class)
                .updateProfile(photo, text(vm.username), text(vm.bio), text(vm.name), text(vm.email), text(vm.phone),
                        text(vm.locationName), text(vm.latitude), text(vm.longitude), other)
                .enqueue(new EditProfileSaveCallbackImpl(fragment, dialog));
    }

    private static RequestBody text(Object value) {
        // null becomes "", and other values go through String.valueOf; for example, a Double 12.5
        // is sent as "12.5".
        return RequestBody.create(value == null ? "" : String.valueOf(value), MediaType.parse("text/plain"));
    }
}
