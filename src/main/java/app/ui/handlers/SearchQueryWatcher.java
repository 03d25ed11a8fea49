package app.ui.handlers;

import android.text.Editable;

import com.zenmemex.shortvideos.fragments.SearchFragment;

import java.util.Objects;

/**
 * Pushes each change of the search text into the query held by the activity-scoped view model.
 */
public final class SearchQueryWatcher implements h.b.a.e.b {
    public final SearchFragment fragment;

    public SearchQueryWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // h.b.a.e.b
    public final void a(Object obj) {
        SearchFragment searchFragment = this.fragment;
        f.s.a.c.a textChangeEvent = (f.s.a.c.a) obj;
        Objects.requireNonNull(searchFragment);
        Editable editable = textChangeEvent.b;
        // When the event carries no Editable, the query is set to null.
        searchFragment.activityViewModel.query.i(editable != null ? editable.toString() : null);
    }
}
