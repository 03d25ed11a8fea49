/*
 * Copies each edit of a profile text field on the edit-profile screen into the matching string
 * field of the view model.
 */
package app.ui.handlers;

import android.text.Editable;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class TiktokTextHandler implements Consumer {
    @NonNull public final EditProfileFragment fragment;

    public TiktokTextHandler(@NonNull EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void accept(Object value) {
        EditProfileFragment fragment = this.fragment;
        TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) value;
        Editable text = event.getEditable();
        // An empty field stores an empty string, not null. Null is stored only when the event
        // carries no Editable.
        fragment.viewModel.tiktok = text != null ? text.toString() : null;
    }
}
