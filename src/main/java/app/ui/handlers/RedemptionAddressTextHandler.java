/*
 * RxBinding after-text-change consumer that copies the redemption address field into the
 * edit-profile view model on every edit.
 */
package app.ui.handlers;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class RedemptionAddressTextHandler implements Consumer {
    public final EditProfileFragment fragment;

    public RedemptionAddressTextHandler(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void accept(Object event) {
        EditProfileFragment editProfileFragment = this.fragment;
        TextViewAfterTextChangeEvent textChangeEvent = (TextViewAfterTextChangeEvent) event;
        Editable editable = textChangeEvent.getEditable();
        // A null Editable yields null instead of an empty string, and each event replaces the
        // stored value outright.
        editProfileFragment.viewModel.redemptionAddress = editable != null ? editable.toString() : null;
    }
}
