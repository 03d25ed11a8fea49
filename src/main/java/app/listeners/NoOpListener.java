package app.listeners;

/**
 * Shared instance; declares no methods of its own, and no code hands it on.
 */
public final class NoOpListener {
    public static final NoOpListener instance = new NoOpListener();
}
