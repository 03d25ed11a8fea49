package app.ui.handlers;

import androidx.lifecycle.Observer;

import app.filter.LoadState;

public final class ChallengesStateObserver implements Observer {
    public static final ChallengesStateObserver INSTANCE = new ChallengesStateObserver();

    /**
     * Single shared instance that holds no state.
     */
    @Override public final void onChanged(Object object) {
        String message = "Loading challenges state is " + ((LoadState) object) + ".";
    }
}
