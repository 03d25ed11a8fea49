package app.media;

import android.text.Editable;

import com.zenmemex.shortvideos.data.models.User;

import f.x.a.d_2;

public final class UserMentionHandler implements d_2 {
    @Override
    public void b(boolean b) {
    }

    @Override
    public boolean a(Editable editable, Object o) {
        // The suggestion must be a User; any other type throws ClassCastException.
        User user = (User) o;
        int[] query = f.x.a.h_2.f(editable);
        // A null range leaves the text untouched and reports false.
        if (query != null) {
            editable.replace(query[0], query[1], user.username);
            return true;
        }
        return false;
    }
}
