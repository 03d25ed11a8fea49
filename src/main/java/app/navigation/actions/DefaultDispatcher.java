package app.navigation.actions;

public final class DefaultDispatcher
implements f.c.a.d_2 {

    /**
     * Declares no members of its own, so one shared instance suffices.
     */
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();
}
