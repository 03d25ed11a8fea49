/*
 * Listener for the "none" payout option. When it is checked, it clears the mode and hides the
 * address field.
 */
package app.core.main.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

/**
 * "None" chosen as payout mode: no mode, and no address to ask for.
 */
public final class RedemptionNoneCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EditProfileFragment fragment;
    public final TextInputLayout address;

    public RedemptionNoneCheckListener(EditProfileFragment fragment, TextInputLayout address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            // SaveClickListener's text() turns this null into an empty redemption_mode part.
            fragment.viewModel.redemptionMode = null;
            // This only hides the field; the view model's redemptionAddress keeps its value and is
            // still sent on save.
            address.setVisibility(View.GONE);
        }
    }
}
