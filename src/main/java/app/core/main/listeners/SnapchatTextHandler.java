/*
 * An RxBinding consumer that copies the Snapchat link field's text into the edit fragment's view
 * model after each change.
 */
package app.core.main.listeners;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Copies each text change of the Snapchat link field into the view model.
 */
public final class SnapchatTextHandler implements Consumer<TextViewAfterTextChangeEvent> {
    public final EditProfileFragment fragment;

    public SnapchatTextHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(TextViewAfterTextChangeEvent event) {
        Editable editable = event.getEditable();
        // The model gets the full current text, or null when the event carries no Editable.
        fragment.viewModel.snapchat = editable != null ? editable.toString() : null;
    }
}
