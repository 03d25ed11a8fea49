/*
 * Retrofit callback for an email OTP request. A 200 stores the server's exists flag in sendingOtp
 * and turns verifying on, which SendOtpObserver and VerifyStateObserver react to. A 422 shows
 * field errors, and anything else reports a connection error.
 */
package app.listeners;

import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.EmailLoginActivity;
import com.zenmemex.shortvideos.data.models.Exists;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailOtpRequestCallback implements Callback<Exists> {
    public final EmailLoginActivity activity;
    public final KProgressHUD progressDialog;

    public EmailOtpRequestCallback(EmailLoginActivity activity, KProgressHUD progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<Exists> call, Response<Exists> response) {
        // -1 means no toast; the 422 branch keeps it, because its errors go to the fields instead.
        int messageId = -1;
        // A null response gets code -1, so it falls to the error_internet branch; any other code
        // besides 200 and 422, such as 201 or 500, lands there too.
        int code = response != null ? response.raw().code() : -1;
        if (code == 200) {
            boolean exists = response.body().exists;
            activity.viewModel.sendingOtp.postValue(exists);
            activity.viewModel.verifying.postValue(true);
            messageId = R.string.login_otp_sent_email;
        } else if (code == 422) {
            try {
                String json = response.errorBody().string();
                EmailLoginActivity.showErrors(activity, new JSONObject(json));
            } catch (Exception ignored) {
            }
        } else {
            messageId = R.string.error_internet;
        }
        if (messageId != -1) {
            Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show();
        }
        progressDialog.dismiss();
    }

    @Override
    public void onFailure(Call<Exists> call, Throwable t) {
        Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }
}
