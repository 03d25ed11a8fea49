/*
 * Starts the email login request and hands the response to EmailLoginTokenCallback, which
 * dismisses the dialog opened here in each of its outcomes.
 */
package app.listeners;

import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.EmailLoginActivity;

import app.api.UserService;

/**
 * Sends the email, OTP and name to loginWithEmail and shows a blocking progress dialog while the
 * request runs.
 */
public final class VerifyClickListener implements View.OnClickListener {
    public final EmailLoginActivity activity;

    public VerifyClickListener(EmailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EmailLoginActivity activity = this.activity;
        // Posting null clears the errors from an earlier attempt; postValue delivers the value
        // through the main thread.
        activity.viewModel.errors.postValue(null);
        KProgressHUD progressDialog = new KProgressHUD(activity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel(activity.getString(R.string.progress_title));
        progressDialog.setCancellable(false);
        progressDialog.show();
        // The email, otp and name are read from the view model at click time; enqueue runs the
        // call asynchronously, and the callback receives the dialog so it can close it.
        MainApplication.handlerRegistry.get(UserService.class)
                .loginWithEmail(
                        activity.viewModel.email,
                        activity.viewModel.otp,
                        activity.viewModel.name
                )
                .enqueue(new EmailLoginTokenCallback(
                        activity,
                        progressDialog
                ));
    }
}
