package app.ui.handlers;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Redraws the whole pager on any change of its clip list: ad pages between the clips shift the
 * positions the list reports.
 */
public final class SliderUpdateCallback implements ListUpdateCallback {
    public final RecyclerView.Adapter<?> adapter;

    public SliderUpdateCallback(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        // The reported positions count clips only, not pager pages, so they can't be forwarded.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Moves, like every other change, redraw every page instead of animating one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyDataSetChanged();
    }
}
