package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.EmailLoginActivity;

import app.api.UserService;

/**
 * Requests an email OTP behind a progress dialog.
 */
public final class GenerateClickListener implements View.OnClickListener {
  public final EmailLoginActivity activity;

  @Override
  public final void onClick(View view) {
    EmailLoginActivity emailLoginActivity = this.activity;
    // Clears the previous error before the new request.
    emailLoginActivity.viewModel.errorLiveData.i(null);
    f.t.a.e_2 progressDialog = new f.t.a.e_2(emailLoginActivity);
    progressDialog.e(f.t.a.e_2.b.SPIN_INDETERMINATE);
    progressDialog.d(emailLoginActivity.getString(R.string.progress_title));
    progressDialog.c(false);
    // The dialog is shown before the request starts.
    progressDialog.f();
    // The callback gets the dialog together with the activity.
    MainApplication.handlerRegistry.a(UserService.class).requestEmailOtp(emailLoginActivity.viewModel.email).F(new EmailOtpRequestCallback(emailLoginActivity, progressDialog));
  }

  public GenerateClickListener(EmailLoginActivity emailLoginActivity) {
    this.activity = emailLoginActivity;
  }
}
