/*
 * Handles a chosen user in an autocomplete popup by writing the username over the query text that
 * the character policy finds in the editable.
 */
package app.media;

import android.text.Editable;

import com.zenmemex.shortvideos.data.models.User;

import com.otaliastudios.autocomplete.AutocompleteCallback;
import com.otaliastudios.autocomplete.CharPolicy;

public final class UserMentionHandler implements AutocompleteCallback<User> {
    @Override
    public void onPopupVisibilityChanged(boolean shown) {
    }

    @Override
    public boolean onPopupItemClicked(Editable editable, User user) {
        int[] range = CharPolicy.getQueryRange(editable);
        // Without a query range nothing is replaced and false is returned.
        if (range != null) {
            editable.replace(range[0], range[1], user.username);
            return true;
        }
        return false;
    }
}
