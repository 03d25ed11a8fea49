/*
 * Handles the answer to a clip edit. The progress dialog always closes first, and nothing more
 * happens once the fragment has left its activity. A saved clip toasts and goes back. A 422 answer
 * puts the parsed field errors into the form's state, and any other status or a failed request
 * shows a toast.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.EditClipFragment;

import common.util.KeyboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to updateClip: goes back when saved, shows a 422 answer's field errors on the form.
 */
public final class ClipUpdateCallback implements Callback<Wrappers.Single<Clip>> {
    public final EditClipFragment fragment;
    public final KProgressHUD dialog;

    public ClipUpdateCallback(EditClipFragment fragment, KProgressHUD dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<Wrappers.Single<Clip>> call, Response<Wrappers.Single<Clip>> response) {
        // Closed before the isAdded check, so the dialog never outlives a departed form.
        dialog.dismiss();
        // requireContext and requireActivity would throw on a detached fragment.
        if (!fragment.isAdded()) return;
        if (response.isSuccessful()) {
            Toast.makeText(fragment.requireContext(), R.string.message_clip_updated, Toast.LENGTH_SHORT).show();
            ((MainActivity) fragment.requireActivity()).goBack();
        } else if (response.code() == 422) {
            // Setting the errors keeps the user on the form to correct the fields.
            fragment.state.fieldErrors.setValue(KeyboardHelper.fieldErrors(response.errorBody()));
        } else {
            Toast.makeText(fragment.requireContext(), R.string.error_server, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Single<Clip>> call, Throwable t) {
        dialog.dismiss();
        // A failed request closes the dialog but leaves the form as it was.
        if (fragment.isAdded()) Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT).show();
    }
}
