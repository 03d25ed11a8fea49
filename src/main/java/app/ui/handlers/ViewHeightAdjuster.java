/*
 * Resizes a ViewPager2 to the natural height of a given view, measured at that view's current
 * width.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewHeightAdjuster implements Runnable {
    @NonNull public final View view;
    @NonNull public final ViewPager2 pager;

    public ViewHeightAdjuster(@NonNull View view, @NonNull ViewPager2 pager) {
        this.view = view;
        this.pager = pager;
    }

    @Override public final void run() {
        View view = this.view;
        ViewGroup pager = this.pager;
        // getWidth is 0 before the view has been laid out, so the result is useful only after
        // layout.
        int width = view.getWidth();

        // Exact width with unspecified height, so the view
        // reports its natural height for the current width.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        ViewGroup.LayoutParams params = pager.getLayoutParams();
        // The params are only written when the height differs. For example, a measured 480 against
        // a current 480 leaves the pager alone and requests no new layout.
        if (params.height != view.getMeasuredHeight()) {
            params.height = view.getMeasuredHeight();
            pager.setLayoutParams(params);
        }
    }
}
