/*
 * Supplies the thread id as the key DiffCallback compares, so two versions of a thread with the
 * same id count as the same item.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.Thread;

import app.filter.DiffCallback;

/**
 * Threads are matched by id when diffing.
 */
public final class ThreadKeyExtractor implements DiffCallback.KeyExtractor<Thread> {
    public static final ThreadKeyExtractor INSTANCE = new ThreadKeyExtractor();

    @Override
    public final Object extractKey(Thread thread) {
        return thread.id;
    }
}
