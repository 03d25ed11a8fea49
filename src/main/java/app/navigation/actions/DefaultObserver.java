package app.navigation.actions;

import com.arthenica.mobileffmpeg.Config;

/** FFmpeg's statistics callback: the statistics are dropped. */
public final class DefaultObserver
implements Config.StatisticsCallback {

    /**
     * Declares no members of its own, so one shared instance suffices.
     */
    public static final DefaultObserver INSTANCE = new DefaultObserver();

    @Override
    public void apply(String statistics) {
    }
}
