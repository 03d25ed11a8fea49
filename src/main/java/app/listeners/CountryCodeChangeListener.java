/*
 * Country picker callback that keeps the login view model's country code in step with the picker's
 * current selection.
 */
package app.listeners;

import com.hbb20.CountryCodePicker;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;

/**
 * Copies the picked country code into the view model.
 */
public final class CountryCodeChangeListener implements CountryCodePicker.OnCountryChangeListener {
    public final PhoneLoginServerActivity activity;
    public final CountryCodePicker picker;
    public CountryCodeChangeListener(PhoneLoginServerActivity activity, CountryCodePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onCountrySelected() {
        // Reads the picker on each change, so a later pick overwrites the earlier value.
        activity.viewModel.countryCode = picker.getSelectedCountryCodeAsInt();
    }
}
