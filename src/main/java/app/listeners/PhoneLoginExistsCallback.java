package app.listeners;

import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;
import com.zenmemex.shortvideos.data.models.Exists;

import org.json.JSONObject;

/**
 * Handles the account-exists lookup for phone login. Both the failure and response paths end with
 * progressDialog.a().
 */
public class PhoneLoginExistsCallback implements s.f_2<Exists> {
    public final PhoneLoginServerActivity activity;
    public final f.t.a.e_2 progressDialog;

    public PhoneLoginExistsCallback(PhoneLoginServerActivity activity, f.t.a.e_2 progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(s.d_2<Exists> call, Throwable t) {
        Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
        progressDialog.a();
    }

    @Override
    public void b(s.d_2<Exists> call, s.a0<Exists> response) {
        int message = -1;
        // A null response is treated like any status other than 200 or 422, and the internet error
        // is shown.
        switch (response != null ? response.a.i : -1) {
            case 200:
                Exists data = response.b;
                // A 200 also marks the OTP as sent, whatever exists holds.
                boolean loginByPwd = data.exists;
                activity.viewModel.exists.i(loginByPwd);
                activity.viewModel.otpSent.i(true);
                message = R.string.login_otp_sent;
                break;
            case 422:
                try {
                    JSONObject details;
                    // A 422 error body is parsed for errors, and parse failures are dropped.
                    // message stays -1, so no toast is shown.
                    String body = response.c.n();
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
        progressDialog.a();
    }
}
