package app.listeners;

import com.hbb20.CountryCodePicker;

/**
 * Holds the view model and picker; declares no methods of its own.
 */
public final class CountryCodeChangeListener implements CountryCodePicker.h_2 {
    public final PhoneLoginActivity viewModel;
    public final CountryCodePicker picker;
    public CountryCodeChangeListener(PhoneLoginActivity viewModel, CountryCodePicker picker) {
        this.viewModel = viewModel;
        this.picker = picker;
    }
}
