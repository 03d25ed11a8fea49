/*
 * RxBinding consumer that stores the Twitter field's text in the edit-profile view model after
 * each text change. It stores a String, or null when the event carries no Editable.
 */
package app.ui.handlers;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class TwitterTextHandler implements Consumer {
    public final EditProfileFragment fragment;

    public TwitterTextHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // Consumer
    public final void accept(Object event) {
        EditProfileFragment editProfileFragment = this.fragment;
        TextViewAfterTextChangeEvent textChangeEvent = (TextViewAfterTextChangeEvent) event;
        Objects.requireNonNull(editProfileFragment);
        // toString takes a snapshot, so the stored value does not change as the user keeps typing
        // into the same Editable.
        Editable editable = textChangeEvent.getEditable();
        editProfileFragment.viewModel.twitter = editable != null ? editable.toString() : null;
    }
}
