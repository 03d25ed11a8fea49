/*
 * Function that maps a SectionDataSource to its loadState field; one shared, stateless instance.
 */
package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.SectionDataSource;

public final class ItemValueMapper implements Function {
    public static final ItemValueMapper instance = new ItemValueMapper();

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object source) {
        return ((SectionDataSource) source).loadState;
    }
}
