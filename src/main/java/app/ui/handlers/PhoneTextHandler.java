/*
 * Consumer for after-text-change events that mirrors the edited field's text into the profile view
 * model's phone value.
 */
package app.ui.handlers;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class PhoneTextHandler implements Consumer {
    public final EditProfileFragment fragment;

    public PhoneTextHandler(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void accept(Object event) {
        EditProfileFragment editProfileFragment = this.fragment;
        Editable editable = ((TextViewAfterTextChangeEvent) event).getEditable();
        Objects.requireNonNull(editProfileFragment);
        // With no Editable in the event, phone becomes null rather than an empty string. The
        // requireNonNull above throws first if no fragment was supplied.
        String phone = null;
        if (editable != null) {
            phone = editable.toString();
        }
        editProfileFragment.viewModel.phone = phone;
    }
}
