/*
 * Passes each PagedList emitted by the observed LiveData straight to the suggestions adapter
 * through submitList, so the adapter receives the latest list.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.zenmemex.shortvideos.activities.SuggestionsActivity;

public final class SuggestionsObserver implements Observer {
    public final SuggestionsActivity.SuggestionsAdapter adapter;

    public SuggestionsObserver(SuggestionsActivity.SuggestionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        PagedList list = (PagedList) obj;
        this.adapter.submitList(list);
    }
}
