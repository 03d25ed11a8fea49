/*
 * RxJava consumer for after-text-change events that writes the edited field's current text to the
 * profile view model's linkedin value.
 */
package app.ui.handlers;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class LinkedinTextHandler implements Consumer {
    public final EditProfileFragment fragment;

    public LinkedinTextHandler(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void accept(Object event) {
        EditProfileFragment editProfileFragment = this.fragment;
        Editable editable = ((TextViewAfterTextChangeEvent) event).getEditable();
        Objects.requireNonNull(editProfileFragment);
        // A missing Editable leaves linkedin null rather than empty. Each event replaces the
        // previous value instead of adding to it.
        String linkedin = null;
        if (editable != null) {
            linkedin = editable.toString();
        }
        editProfileFragment.viewModel.linkedin = linkedin;
    }
}
