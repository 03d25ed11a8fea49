/*
 * Passes each PagedList of threads emitted by the view model to the adapter's submitList, which
 * diffs it against the shown list off the main thread. A null emission clears the list.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.zenmemex.shortvideos.data.models.Thread;
import com.zenmemex.shortvideos.fragments.ThreadsFragment;

/**
 * Hands each new page list of threads to the adapter.
 */
public final class ThreadListObserver implements Observer<PagedList<Thread>> {
    public final ThreadsFragment.ThreadsAdapter adapter;

    public ThreadListObserver(ThreadsFragment.ThreadsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(PagedList<Thread> threads) {
        adapter.submitList(threads);
    }
}
