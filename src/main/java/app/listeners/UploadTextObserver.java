/*
 * Receives after-text-change events from a text view and stores its current text in the upload
 * form's ctaLink field.
 */
package app.listeners;

import android.text.Editable;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.activities.UploadActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UploadTextObserver implements Consumer {
    public final UploadActivity activity;

    public UploadTextObserver(UploadActivity uploadActivity) {
        activity = uploadActivity;
    }

    @Override
    public final void accept(final Object object) {
        final UploadActivity activity = this.activity;
        final TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) object;
        Editable editable = event.getEditable();
        // A null editable sets ctaLink to null rather than to an empty string; otherwise the text
        // is copied as a String.
        activity.form.ctaLink = editable != null ? editable.toString() : null;
    }
}
