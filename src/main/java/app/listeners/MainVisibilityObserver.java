package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;

/**
 * Shows the layout only while the code has been sent and the observed flag is false.
 */
public final class MainVisibilityObserver implements Observer {
    public final PhoneLoginServerActivity activity;
    public final TextInputLayout layout;

    public MainVisibilityObserver(PhoneLoginServerActivity activity, TextInputLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object obj) {
        PhoneLoginServerActivity activity = this.activity;
        LinearLayout layout = this.layout;
        Boolean exists = (Boolean) obj;
        // A null otpSent value throws on unboxing.
        layout.setVisibility(activity.viewModel.otpSent.getValue().booleanValue() && !exists.booleanValue() ? View.VISIBLE : View.GONE);
    }
}
