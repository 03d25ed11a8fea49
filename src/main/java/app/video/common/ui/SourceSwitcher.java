/*
 * Maps a credits source to its load state. Used in a switchMap over the factory's source LiveData,
 * it makes the observed state follow whichever source paging is using now.
 */
package app.video.common.ui;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import app.filter.LoadState;
import app.video.common.data.CreditsDataSource;

/**
 * The load state of the current credits source.
 */
public final class SourceSwitcher implements Function<CreditsDataSource, LiveData<LoadState>> {
    public static final SourceSwitcher INSTANCE = new SourceSwitcher();

    @Override
    public LiveData<LoadState> apply(CreditsDataSource source) {
        return source.loadState;
    }
}
