package app.listeners;

import f.o.b.f.a.i.a;

/**
 * Stateless singleton with no overrides. Reuse INSTANCE.
 */
public final class EmptyCallback implements a {
    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
