/*
 * Function that maps a StateSource to its state field; any other input type fails the cast.
 */
package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.StateSource;

public final class StateFieldMapper implements Function {
    public static final StateFieldMapper INSTANCE = new StateFieldMapper();

    @Override
    public final Object apply(Object source) {
        return ((StateSource) source).state;
    }
}
