/*
 * RxJava consumer for after-text-change events that copies the current text into the upload form,
 * so form.description follows each edit.
 */
package app.listeners;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.activities.UploadActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class UploadTextChangedListener implements Consumer {
    public final UploadActivity activity;

    public UploadTextChangedListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        UploadActivity activity = this.activity;
        TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) obj;
        Objects.requireNonNull(activity);
        Editable editable = event.getEditable();
        // A missing Editable stores null rather than an empty string.
        activity.form.description = editable != null ? editable.toString() : null;
    }
}
