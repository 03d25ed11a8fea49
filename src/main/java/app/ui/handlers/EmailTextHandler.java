/*
 * RxBinding after-text-change consumer that copies the edit-profile email field into the view
 * model on every edit.
 */
package app.ui.handlers;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class EmailTextHandler implements Consumer {
    public final EditProfileFragment fragment;

    public EmailTextHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object event) {
        EditProfileFragment fragment = this.fragment;
        TextViewAfterTextChangeEvent textChangeEvent = (TextViewAfterTextChangeEvent) event;
        Editable editable = textChangeEvent.getEditable();
        // A null Editable is stored as null rather than as an empty string, and each event
        // overwrites the previous value.
        fragment.viewModel.email = editable != null ? editable.toString() : null;
    }
}
