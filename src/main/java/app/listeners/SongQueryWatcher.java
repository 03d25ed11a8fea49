/*
 * Feeds every edit of the song search field into the picker's view model as the whole current
 * text.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenmemex.shortvideos.activities.SongPickerActivity;

/**
 * Each change of the search text becomes the song search's query.
 */
public final class SongQueryWatcher implements TextWatcher {
    public final SongPickerActivity activity;

    public SongQueryWatcher(SongPickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens here; only the text after the edit matters.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // The full text is sent each time, so clearing the field sets the query to "".
        activity.viewModel.query.setValue(text.toString());
    }
}
