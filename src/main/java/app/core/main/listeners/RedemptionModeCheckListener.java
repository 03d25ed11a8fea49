/*
 * Listener for one payout-mode option. When that option is checked, it stores the option's code in
 * the view model and shows the address field with a hint built from the option's name.
 */
package app.core.main.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

/**
 * A payout mode was chosen: keeps its code and asks for the address under that mode's name.
 */
public final class RedemptionModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EditProfileFragment fragment;
    /**
     * codes and names are parallel arrays, and index picks the same entry in both, so it must be
     * in range for each.
     */
    public final String[] codes;
    public final int index;
    public final TextInputLayout address;
    public final String[] names;

    public RedemptionModeCheckListener(EditProfileFragment fragment, String[] codes, int index, TextInputLayout address, String[] names) {
        this.fragment = fragment;
        this.codes = codes;
        this.index = index;
        this.address = address;
        this.names = names;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only the check event acts. An uncheck changes nothing, so the mode stays as the most
        // recently checked option set it.
        if (checked) {
            fragment.viewModel.redemptionMode = codes[index];
            // The string resource is formatted with names[index] as its single argument.
            address.setHint(fragment.getString(R.string.redemption_address_id, names[index]));
            address.setVisibility(View.VISIBLE);
        }
    }
}
