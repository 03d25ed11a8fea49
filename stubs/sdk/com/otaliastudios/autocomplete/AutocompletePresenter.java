/*
 * Stand-in for otaliastudios Autocomplete (com.otaliastudios:autocomplete, not served): the view
 * of the suggestions for a query, which reports the picked one.
 */
package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.View;

public abstract class AutocompletePresenter<T> {
    private final Context context;
    Autocomplete<T> owner;

    public AutocompletePresenter(Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return context;
    }

    /** The suggestion view, asked for once. */
    protected abstract View getView();

    /** The query changed (it may be empty): show the suggestions for it. */
    protected abstract void onQuery(CharSequence query);

    protected final void dispatchClick(T item) {
        if (owner != null) {
            owner.pick(item);
        }
    }
}
