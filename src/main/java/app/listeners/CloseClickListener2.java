package app.listeners;

import android.view.View;

/**
 * Finishes the held PhoneLoginActivity when clicked.
 */
public final class CloseClickListener2 implements View.OnClickListener {
    public final PhoneLoginActivity viewModel;

    public CloseClickListener2(PhoneLoginActivity viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.finish();
    }
}
