/*
 * Completes phone login on the server path. It closes the progress dialog first. On success it
 * returns the received token to the caller and finishes PhoneLoginServerActivity; on failure it
 * shows the error details or a toast.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;
import com.zenmemex.shortvideos.data.models.Token;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneLoginTokenCallback implements Callback<Token> {
    public final PhoneLoginServerActivity activity;
    public final KProgressHUD progressDialog;

    public PhoneLoginTokenCallback(PhoneLoginServerActivity activity, KProgressHUD progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<Token> call, Throwable t) {
        Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<Token> call, Response<Token> response) {
        // Dismissing first means every response, including a null one, closes the indicator; a
        // null response then does nothing further.
        progressDialog.dismiss();
        if (response != null) {
            // When response.isSuccessful() is true, the body goes back to the caller as the "token" extra
            // with RESULT_OK.
            if (response.isSuccessful()) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("token", response.body());
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
            } else if (response.code() == 422) {
                try {
                    String body = response.errorBody().string();
                    JSONObject details = new JSONObject(body);
                    PhoneLoginServerActivity.showErrors(activity, details);
                } catch (Exception ignored) {
                }
            } else {
                // Any other unsuccessful status shows the server error. onFailure, which handles
                // calls that got no response at all, shows the internet error instead.
                Toast.makeText(activity, R.string.error_server, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
