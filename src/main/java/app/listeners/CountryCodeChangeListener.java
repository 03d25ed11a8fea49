package app.listeners;

import com.hbb20.CountryCodePicker;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;

/**
 * Copies the picked country code into the view model.
 */
public final class CountryCodeChangeListener implements CountryCodePicker.OnCountryChangeListener {
    public final PhoneLoginServerActivity viewModel;
    public final CountryCodePicker picker;
    public CountryCodeChangeListener(PhoneLoginServerActivity viewModel, CountryCodePicker picker) {
        this.viewModel = viewModel;
        this.picker = picker;
    }

    @Override
    public void onCountrySelected() {
        viewModel.viewModel.countryCode = picker.getSelectedCountryCodeAsInt();
    }
}
