package app.listeners;

/**
 * Shared instance; declares no methods of its own. (The library listener it implemented, `f.j.a.b`,
 * is unidentified and no code hands this on, so it implements nothing here.)
 */
public final class NoOpListener {
    public static final NoOpListener instance = new NoOpListener();
}
