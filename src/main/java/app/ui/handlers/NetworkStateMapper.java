/*
 * A stateless switchMap function that returns the given ThreadsSource's loadState LiveData, so the
 * observed state follows whichever source is current.
 */
package app.ui.handlers;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import app.feed.ThreadsSource;
import app.filter.LoadState;

/**
 * Maps the current ThreadsSource to its load state, for Transformations.switchMap.
 */
public final class NetworkStateMapper implements Function<ThreadsSource, LiveData<LoadState>> {
    /**
     * One shared instance suffices because it holds no fields.
     */
    public static final NetworkStateMapper INSTANCE = new NetworkStateMapper();

    @Override
    public final LiveData<LoadState> apply(ThreadsSource source) {
        return source.loadState;
    }
}
