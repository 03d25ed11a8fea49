/*
 * Reacts to the server's answer about whether a phone number already has an account. On success it
 * moves the view model of PhoneLoginServerActivity on to the OTP step.
 */
package app.listeners;

import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;
import com.zenmemex.shortvideos.data.models.Exists;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the account-exists lookup for phone login. Both the failure and response paths end with
 * progressDialog.dismiss().
 */
public class PhoneLoginExistsCallback implements Callback<Exists> {
    public final PhoneLoginServerActivity activity;
    public final KProgressHUD progressDialog;

    public PhoneLoginExistsCallback(PhoneLoginServerActivity activity, KProgressHUD progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<Exists> call, Throwable t) {
        Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<Exists> call, Response<Exists> response) {
        int message = -1;
        // A null response maps to -1, which falls to the default case and shows the internet
        // error, as does any status other than 200 and 422.
        switch (response != null ? response.code() : -1) {
            case 200:
                Exists data = response.body();
                boolean exists = data.exists;
                // postValue delivers these values to observers on the main thread later, so they
                // arrive after this callback returns.
                activity.viewModel.exists.postValue(exists);
                activity.viewModel.otpSent.postValue(true);
                message = R.string.login_otp_sent;
                break;
            // A 422 carries field errors in its JSON error body, which showErrors displays.
            // message stays -1, so no toast is added, and an unreadable or non-JSON body is
            // ignored silently.
            case 422:
                try {
                    JSONObject details;
                    String body = response.errorBody().string();
                    details = new JSONObject(body);
                    PhoneLoginServerActivity.showErrors(activity, details);
                } catch (Exception e) {}
                break;
            default:
                message = R.string.error_internet;
                break;
        }
        if (message != -1) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        progressDialog.dismiss();
    }
}
