package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;

import app.api.UserService;

/**
 * Sends the country code, phone, OTP and name from the view model to loginWithPhone.
 */
public final class PhoneVerifyListener implements View.OnClickListener {
    public final PhoneLoginServerActivity activity;

    public PhoneVerifyListener(PhoneLoginServerActivity phoneLoginServerActivity) {
        activity = phoneLoginServerActivity;
    }

    @Override
    public final void onClick(final View v) {
        final PhoneLoginServerActivity activity = this.activity;
        // Clears earlier errors before the request, so old messages do not stay visible.
        activity.viewModel.errors.setValue(null);
        final f.t.a.e_2 dialog = new f.t.a.e_2(activity);
        dialog.e(f.t.a.e_2.b.SPIN_INDETERMINATE);
        dialog.d(activity.getString(R.string.progress_title));
        dialog.c(false);
        dialog.f();
        UserService service = MainApplication.handlerRegistry.get(UserService.class);
        // The country code is sent as its decimal string, for example 44 becomes "44". The other
        // fields are sent as typed and may be empty.
        service.loginWithPhone(
                activity.viewModel.countryCode + "",
                activity.viewModel.phone,
                activity.viewModel.otp,
                activity.viewModel.name)
                .enqueue(new PhoneLoginTokenCallback(activity, dialog));
    }
}
