package app.listeners;

/**
 * Shared instance; declares no methods of its own.
 */
public final class NoOpListener implements f.j.a.b {
    public static final NoOpListener instance = new NoOpListener();
}
