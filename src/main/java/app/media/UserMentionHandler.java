package app.media;

import android.text.Editable;

import com.zenmemex.shortvideos.data.models.User;

import com.otaliastudios.autocomplete.AutocompleteCallback;
import com.otaliastudios.autocomplete.CharPolicy;

public final class UserMentionHandler implements AutocompleteCallback {
    @Override
    public void onPopupVisibilityChanged(boolean b) {
    }

    @Override
    public boolean onPopupItemClicked(Editable editable, Object o) {
        // The suggestion must be a User; any other type throws ClassCastException.
        User user = (User) o;
        int[] query = CharPolicy.getQueryRange(editable);
        // A null range leaves the text untouched and reports false.
        if (query != null) {
            editable.replace(query[0], query[1], user.username);
            return true;
        }
        return false;
    }
}
