package app.media;

import android.text.Editable;

import com.zenmemex.shortvideos.data.models.Hashtag;

import f.x.a.d_2;

public final class HashtagSuggestionHandler implements d_2 {
    @Override
    public void b(boolean b) {
    }

    @Override
    public boolean a(Editable editable, Object o) {
        // The suggestion must be a Hashtag; any other type throws ClassCastException.
        Hashtag hashtag = (Hashtag) o;
        int[] query = f.x.a.h_2.f(editable);
        // A null range leaves the text untouched and reports false.
        if (query != null) {
            editable.replace(query[0], query[1], hashtag.name);
            return true;
        }
        return false;
    }
}
