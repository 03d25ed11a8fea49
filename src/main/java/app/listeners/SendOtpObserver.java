/*
 * Shows one email login layout only while the view model's verifying flag is true and the observed
 * sendingOtp value is false, and hides it otherwise.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.activities.EmailLoginActivity;

public final class SendOtpObserver implements Observer {
    public final EmailLoginActivity activity;
    public final TextInputLayout layout;

    public SendOtpObserver(EmailLoginActivity activity, TextInputLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object obj) {
        EmailLoginActivity activity = this.activity;
        LinearLayout layout = this.layout;
        // EmailOtpRequestCallback stores the server's exists flag in sendingOtp, so exists false
        // with verifying true makes the layout VISIBLE.
        Boolean sendingOtp = (Boolean) obj;
        // A null verifying value or a null observed value throws on unboxing.
        layout.setVisibility(activity.viewModel.verifying.getValue().booleanValue() && !sendingOtp.booleanValue() ? View.VISIBLE : View.GONE);
    }
}
