/*
 * Requests a one-time code for the phone number held in the login view model. On click it clears
 * earlier field errors, shows a non-cancellable spinner and enqueues the request through the
 * registered user service. PhoneLoginExistsCallback receives the activity and the spinner to
 * handle the reply.
 */
package app.listeners;

import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;

import app.api.UserService;

public final class PhoneSendCodeListener implements View.OnClickListener {
    public final PhoneLoginServerActivity activity;

    public PhoneSendCodeListener(PhoneLoginServerActivity phoneLoginServerActivity) {
        activity = phoneLoginServerActivity;
    }

    @Override
    public final void onClick(final View v) {
        final PhoneLoginServerActivity activity = this.activity;
        // Clearing errors before the request removes stale field messages that the errors observer
        // is showing.
        activity.viewModel.errors.setValue(null);
        final KProgressHUD dialog = new KProgressHUD(activity);
        dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        dialog.setLabel(activity.getString(R.string.progress_title));
        dialog.setCancellable(false);
        dialog.show();
        UserService service = MainApplication.handlerRegistry.get(UserService.class);
        // The int country code is sent as a string, so 91 becomes "91", together with the phone
        // text as entered.
        service.requestPhoneOtp(activity.viewModel.countryCode + "", activity.viewModel.phone)
                .enqueue(new PhoneLoginExistsCallback(activity, dialog));
    }
}
