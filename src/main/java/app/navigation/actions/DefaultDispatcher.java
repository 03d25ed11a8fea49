package app.navigation.actions;

import com.arthenica.mobileffmpeg.Config;

/** FFmpeg's log callback: the log lines are dropped. */
public final class DefaultDispatcher
implements Config.LogCallback {

    /**
     * Declares no members of its own, so one shared instance suffices.
     */
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    @Override
    public void apply(String message) {
    }
}
