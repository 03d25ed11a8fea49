/*
 * Handles the answer to a clip upload. The progress dialog closes first in every case. A success
 * shows a toast, removes a posted draft and its files from the local draft table, and ends the
 * upload screen with RESULT_OK. A 422 answer turns the error body into field errors on the form,
 * and any other answer or a network failure shows a toast.
 */
package app.listeners;

import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.UploadActivity;
import com.zenmemex.shortvideos.data.dbs.ClientDatabase;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.drafts.DraftDao;
import common.util.KeyboardHelper;

import java.io.File;

import org.apache.commons.io.FileUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to createClip: closes the upload screen when the clip is up, shows the field errors of a
 * 422 answer on the form.
 */
public class ClipUploadCallback implements Callback<Wrappers.Single<Clip>> {
    public final UploadActivity activity;
    public final KProgressHUD progressDialog;

    public ClipUploadCallback(UploadActivity activity, KProgressHUD progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<Wrappers.Single<Clip>> call, Response<Wrappers.Single<Clip>> response) {
        // Dismissed before any branch, so no outcome leaves the dialog spinning.
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            Toast.makeText(activity, R.string.message_clip_uploaded, Toast.LENGTH_SHORT).show();
            if (activity.draft != null) {
                // A posted draft leaves the drafts, its files with it.
                for (String path : new String[]{activity.draft.screenshot, activity.draft.preview, activity.draft.video}) {
                    // Null paths are skipped, and deleteQuietly returns false instead of throwing
                    // on a missing file or a failed delete, so cleanup cannot stop the upload from
                    // finishing.
                    if (path != null) FileUtils.deleteQuietly(new File(path));
                }
                ((DraftDao) MainApplication.handlerRegistry.get(ClientDatabase.class).getDraftDao()).delete(activity.draft);
            }
            // The result is set before finish so the calling screen learns the upload succeeded.
            activity.setResult(UploadActivity.RESULT_OK);
            activity.finish();
        } else if (response.code() == 422) {
            // 422 is the validation answer; the raw error body goes to KeyboardHelper.fieldErrors
            // and its result replaces the form's errors, leaving the screen open for correction.
            activity.form.errors.setValue(KeyboardHelper.fieldErrors(response.errorBody()));
        } else {
            Toast.makeText(activity, R.string.error_server, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Single<Clip>> call, Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
    }
}
