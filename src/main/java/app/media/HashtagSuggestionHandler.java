package app.media;

import android.text.Editable;

import com.zenmemex.shortvideos.data.models.Hashtag;

import com.otaliastudios.autocomplete.AutocompleteCallback;
import com.otaliastudios.autocomplete.CharPolicy;

public final class HashtagSuggestionHandler implements AutocompleteCallback {
    @Override
    public void onPopupVisibilityChanged(boolean b) {
    }

    @Override
    public boolean onPopupItemClicked(Editable editable, Object o) {
        // The suggestion must be a Hashtag; any other type throws ClassCastException.
        Hashtag hashtag = (Hashtag) o;
        int[] query = CharPolicy.getQueryRange(editable);
        // A null range leaves the text untouched and reports false.
        if (query != null) {
            editable.replace(query[0], query[1], hashtag.name);
            return true;
        }
        return false;
    }
}
