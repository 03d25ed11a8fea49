/*
 * Handles the server's token reply for the phone login screen. Both outcomes first close the
 * activity's progress spinner if it is showing. A successful response returns the token body to
 * the caller as the "token" extra with RESULT_OK and finishes the activity. An unsuccessful
 * response or a network failure shows a toast and leaves the screen open.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PhoneLoginFirebaseActivity;
import com.zenmemex.shortvideos.data.models.Token;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneLoginFirebaseCallback implements Callback<Token> {
    public final PhoneLoginFirebaseActivity activity;

    public PhoneLoginFirebaseCallback(PhoneLoginFirebaseActivity phoneLoginFirebaseActivity) {
        activity = phoneLoginFirebaseActivity;
    }

    @Override
    public void onResponse(Call<Token> call, Response<Token> response) {
        final KProgressHUD dialog = activity.progressDialog;
        // progressDialog may be null, so both callbacks check it before use.
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // Retrofit delivers HTTP error codes to onResponse, so a non-2xx reply or a null response
        // is reported here as a server error rather than in onFailure.
        if (response != null && response.isSuccessful()) {
            final Intent intent = new Intent();
            intent.putExtra("token", response.body());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.error_server, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<Token> call, Throwable t) {
        KProgressHUD dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // onFailure covers transport problems such as having no connection, hence the internet
        // error message.
        Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
    }
}
