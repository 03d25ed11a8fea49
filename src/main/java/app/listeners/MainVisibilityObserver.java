package app.listeners;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows the layout only while the phone number is valid and the observed flag is false.
 */
public final class MainVisibilityObserver implements Observer {
    public final PhoneLoginActivity viewModel;
    public final TextInputLayout layout;

    public MainVisibilityObserver(PhoneLoginActivity viewModel, TextInputLayout layout) {
        this.viewModel = viewModel;
        this.layout = layout;
    }

    @Override
    public final void onChanged(Object obj) {
        PhoneLoginActivity viewModel = this.viewModel;
        LinearLayout layout = this.layout;
        Boolean th = (Boolean) obj;
        // 0 is View.VISIBLE and 8 is View.GONE. A null phoneValid value throws on unboxing.
        layout.setVisibility(viewModel.viewModel.phoneValid.getValue().booleanValue() && !th.booleanValue() ? 0 : 8);
    }
}
