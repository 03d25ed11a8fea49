package app.ui.handlers;

import android.widget.CompoundButton;

import com.zenmemex.shortvideos.fragments.RequestVerificationFragment;

/**
 * Writes every checkbox change into viewModel.business. The value is assigned, not toggled, so
 * repeated events with the same value are harmless.
 */
public final class VerificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RequestVerificationFragment fragment;

    public VerificationCheckListener(RequestVerificationFragment requestVerificationFragment) {
        this.fragment = requestVerificationFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.viewModel.business = isChecked;
    }
}
