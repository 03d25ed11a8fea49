/*
 * Watches the location field of the edit-profile screen. When the text becomes empty, it clears
 * the chosen place name and coordinates in the view model. Non-empty text changes nothing here.
 */
package app.ui.handlers;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class LocationTextHandler implements Consumer {
    @NonNull public final EditProfileFragment fragment;

    public LocationTextHandler(@NonNull EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void accept(Object value) {
        EditProfileFragment fragment = this.fragment;
        TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) value;
        if (TextUtils.isEmpty(event.getEditable())) {
            EditProfileFragment.EditProfileViewModel viewModel = fragment.viewModel;
            // All three are cleared together, so the view model keeps no coordinates for a place
            // the user has erased.
            viewModel.locationName = null;
            viewModel.latitude = null;
            viewModel.longitude = null;
        }
    }
}
