/*
 * Works as an RxJava Consumer fed TextViewAfterTextChangeEvent values. Each event overwrites the
 * stored value with the field's whole current text rather than appending to it.
 */
package app.ui.handlers;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditClipFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

/**
 * Copies each text change into the clip editor form's description.
 */
public final class EditClipTitleWatcher implements Consumer {
    public final EditClipFragment fragment;

    public EditClipTitleWatcher(EditClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object event) {
        EditClipFragment fragment = this.fragment;
        Editable editable = ((TextViewAfterTextChangeEvent) event).getEditable();
        Objects.requireNonNull(fragment);
        // Stays null when the event carries no Editable, so the description is set to null, not to
        // an empty string.
        String description = null;
        if (editable != null) {
            description = editable.toString();
        }
        fragment.state.description = description;
    }
}
