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

    public EditClipTitleWatcher(EditClipFragment editClipFragment) {
        this.fragment = editClipFragment;
    }

    @Override
    public final void accept(Object obj) {
        EditClipFragment editClipFragment = this.fragment;
        Editable editable = ((TextViewAfterTextChangeEvent) obj).getEditable();
        Objects.requireNonNull(editClipFragment);
        // A null Editable stores null. An empty one stores "".
        String str = null;
        if (editable != null) {
            str = editable.toString();
        }
        editClipFragment.state.description = str;
    }
}
