/*
 * Submits the phone number, one-time code and name from the login view model to log in. On click
 * it clears earlier errors, shows a non-cancellable spinner and enqueues the login call.
 * PhoneLoginTokenCallback receives the activity and the spinner to handle the reply.
 */
package app.listeners;

import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;

import app.api.UserService;

public final class PhoneVerifyListener implements View.OnClickListener {
    public final PhoneLoginServerActivity activity;

    public PhoneVerifyListener(PhoneLoginServerActivity phoneLoginServerActivity) {
        activity = phoneLoginServerActivity;
    }

    @Override
    public final void onClick(final View v) {
        final PhoneLoginServerActivity activity = this.activity;
        activity.viewModel.errors.setValue(null);
        final KProgressHUD dialog = new KProgressHUD(activity);
        dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        dialog.setLabel(activity.getString(R.string.progress_title));
        dialog.setCancellable(false);
        dialog.show();
        UserService service = MainApplication.handlerRegistry.get(UserService.class);
        // All four values are read from the view model, which the screen's text watchers update
        // after every edit. The call therefore sends whatever the fields held at click time,
        // including empty strings.
        service.loginWithPhone(
                activity.viewModel.countryCode + "",
                activity.viewModel.phone,
                activity.viewModel.otp,
                activity.viewModel.name)
                .enqueue(new PhoneLoginTokenCallback(activity, dialog));
    }
}
