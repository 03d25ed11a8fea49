/*
 * Consumes after-text-change events from an RxBinding stream and stores the edited text in the
 * edit-profile view model's username.
 */
package app.ui.handlers;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

/**
 * Keeps the view model's username in step with every text change.
 */
public final class UsernameTextHandler implements Consumer {
    public final EditProfileFragment fragment;

    public UsernameTextHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Consumer
    public final void accept(Object event) {
        EditProfileFragment editProfileFragment = this.fragment;
        // The stream must emit TextViewAfterTextChangeEvent values for this cast to succeed.
        TextViewAfterTextChangeEvent textChangeEvent = (TextViewAfterTextChangeEvent) event;
        Objects.requireNonNull(editProfileFragment);
        // A null editable stores null rather than an empty string.
        editProfileFragment.viewModel.username = textChangeEvent.getEditable() == null ? null : textChangeEvent.getEditable().toString();
    }
}
