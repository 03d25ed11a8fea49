package app.ui.handlers;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmemex.shortvideos.fragments.DiscoverFragment;

/**
 * Keeps a margin on both sides of each challenge page, so the neighbours that
 * PageOffsetTransformer pulls in stay apart from the current page.
 */
public final class DiscoverPageChangeCallback extends RecyclerView.ItemDecoration {
    public final DiscoverFragment fragment;
    public final float margin;

    public DiscoverPageChangeCallback(DiscoverFragment fragment, float margin) {
        this.fragment = fragment;
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The float margin is truncated, not rounded: 12.7 gives 12 px on each side. Top and
        // bottom keep the values passed in.
        outRect.left = (int) margin;
        outRect.right = (int) margin;
    }
}
