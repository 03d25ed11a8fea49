/*
 * Handles a chosen hashtag in an autocomplete popup by writing its name over the query text that
 * the character policy finds in the editable.
 */
package app.media;

import android.text.Editable;

import com.zenmemex.shortvideos.data.models.Hashtag;

import com.otaliastudios.autocomplete.AutocompleteCallback;
import com.otaliastudios.autocomplete.CharPolicy;

public final class HashtagSuggestionHandler implements AutocompleteCallback<Hashtag> {
    @Override
    public void onPopupVisibilityChanged(boolean shown) {
    }

    @Override
    public boolean onPopupItemClicked(Editable editable, Hashtag hashtag) {
        int[] range = CharPolicy.getQueryRange(editable);
        // With no query range the text stays as it is and false is returned.
        if (range != null) {
            editable.replace(range[0], range[1], hashtag.name);
            return true;
        }
        return false;
    }
}
