/*
 * RxBinding consumer that stores the Facebook field's text in the edit-profile view model after
 * each text change. It stores a String, or null when the event carries no Editable.
 */
package app.ui.handlers;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class FacebookTextHandler implements Consumer {
    public final EditProfileFragment fragment;

    public FacebookTextHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Consumer
    public final void accept(Object event) {
        EditProfileFragment fragment = this.fragment;
        TextViewAfterTextChangeEvent textChangeEvent = (TextViewAfterTextChangeEvent) event;
        Objects.requireNonNull(fragment);
        // The Editable is copied with toString, so the stored value is a snapshot that does not
        // change as the user keeps typing.
        Editable editable = textChangeEvent.getEditable();
        fragment.viewModel.facebook = editable != null ? editable.toString() : null;
    }
}
