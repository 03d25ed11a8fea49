/*
 * Retrofit callback for the email login request that VerifyClickListener enqueues. Each outcome
 * first closes the progress dialog that the click opened. A success returns the token to the
 * caller through the activity result and finishes the screen. A 422 puts the server's field errors
 * on the form, and other failures show a toast.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.EmailLoginActivity;
import com.zenmemex.shortvideos.data.models.Token;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailLoginTokenCallback implements Callback<Token> {
    public final EmailLoginActivity activity;
    public final KProgressHUD progressDialog;

    public EmailLoginTokenCallback(EmailLoginActivity activity, KProgressHUD progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<Token> call, Response<Token> response) {
        // Dismissed before any branch, so the blocking dialog closes even when the response is
        // null and nothing else happens.
        progressDialog.dismiss();
        if (response != null) {
            if (response.isSuccessful()) {
                Intent data = new Intent();
                data.putExtra("token", response.body());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                int code = response.raw().code();
                // A 422 carries a JSON error body for EmailLoginActivity.showErrors; if reading or
                // parsing it throws, the exception is swallowed and no message appears.
                if (code == 422) {
                    try {
                        String json = response.errorBody().string();
                        EmailLoginActivity.showErrors(activity, new JSONObject(json));
                    } catch (Exception ignored) {
                    }
                } else {
                    Toast.makeText(activity, R.string.error_server, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<Token> call, Throwable t) {
        Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }
}
