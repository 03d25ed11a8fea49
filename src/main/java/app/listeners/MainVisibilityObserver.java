package app.listeners;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;

/**
 * Shows the layout only while the code has been sent and the observed flag is false.
 */
public final class MainVisibilityObserver implements Observer {
    public final PhoneLoginServerActivity viewModel;
    public final TextInputLayout layout;

    public MainVisibilityObserver(PhoneLoginServerActivity viewModel, TextInputLayout layout) {
        this.viewModel = viewModel;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object obj) {
        PhoneLoginServerActivity viewModel = this.viewModel;
        LinearLayout layout = this.layout;
        Boolean th = (Boolean) obj;
        // 0 is View.VISIBLE and 8 is View.GONE. A null otpSent value throws on unboxing.
        layout.setVisibility(viewModel.viewModel.otpSent.getValue().booleanValue() && !th.booleanValue() ? 0 : 8);
    }
}
