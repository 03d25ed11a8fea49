/*
 * Stand-in for otaliastudios Autocomplete (com.otaliastudios:autocomplete, not served): what
 * happens when a suggestion is picked.
 */
package com.otaliastudios.autocomplete;

import android.text.Editable;

public interface AutocompleteCallback<T> {
    /** Puts the picked item into the text; true when it did. */
    boolean onPopupItemClicked(Editable editable, T item);

    void onPopupVisibilityChanged(boolean shown);
}
