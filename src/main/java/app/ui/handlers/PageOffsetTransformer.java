package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the page margin and offset passed in; both stay fixed after construction.
 */
public final class PageOffsetTransformer implements ViewPager2.PageTransformer {
    public final float pageMargin;
    public final float pageOffset;

    public PageOffsetTransformer(float pageMargin, float pageOffset) {
        this.pageMargin = pageMargin;
        this.pageOffset = pageOffset;
    }

    /**
     * Pulls each page towards the current one by the visible part of a neighbour plus the margin,
     * so the pages on either side peek in at the edges.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setTranslationX(-(pageMargin + pageOffset) * position);
    }
}
