/*
 * Click handler that asks the user service for an email one-time code. It clears earlier errors
 * and shows a blocking spinner, then enqueues the request with a callback that receives both the
 * activity and the dialog.
 */
package app.listeners;

import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.EmailLoginActivity;

import app.api.UserService;

public final class GenerateClickListener implements View.OnClickListener {
  public final EmailLoginActivity activity;

  @Override
  public final void onClick(View view) {
    EmailLoginActivity emailLoginActivity = this.activity;
    // postValue queues the cleared value onto the main thread instead of setting it directly.
    emailLoginActivity.viewModel.errors.postValue(null);
    KProgressHUD progressDialog = new KProgressHUD(emailLoginActivity);
    progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    progressDialog.setLabel(emailLoginActivity.getString(R.string.progress_title));
    // Not cancellable, so the spinner stays until code holding it dismisses it; here that is the
    // callback it is passed to.
    progressDialog.setCancellable(false);
    progressDialog.show();
    MainApplication.handlerRegistry.get(UserService.class).requestEmailOtp(emailLoginActivity.viewModel.email).enqueue(new EmailOtpRequestCallback(emailLoginActivity, progressDialog));
  }

  public GenerateClickListener(EmailLoginActivity emailLoginActivity) {
    this.activity = emailLoginActivity;
  }
}
