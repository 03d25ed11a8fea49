package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the page margin and offset passed in; both stay fixed after construction.
 */
public final class PageOffsetTransformer implements ViewPager2.g_2 {
    public final float pageMargin;
    public final float pageOffset;

    public PageOffsetTransformer(float pageMargin, float pageOffset) {
        this.pageMargin = pageMargin;
        this.pageOffset = pageOffset;
    }
}
