package app.ui.handlers;

import androidx.lifecycle.Observer;

public final class ChallengesStateObserver implements Observer {
    public static final ChallengesStateObserver INSTANCE = new ChallengesStateObserver();

    /**
     * Single shared instance that holds no state.
     * The values are not used.
     */
    @Override public final void onChanged(Object value) {
    }
}
