package app.navigation.actions;

public final class DefaultObserver
implements f.c.a.g_2 {

    /**
     * Declares no members of its own, so one shared instance suffices.
     */
    public static final DefaultObserver INSTANCE = new DefaultObserver();
}
