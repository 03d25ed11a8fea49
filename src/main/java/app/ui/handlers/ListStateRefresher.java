package app.ui.handlers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands the current load state to the state observer again whenever the list's rows change. The
 * state of a load can arrive before its list or page does (LiveData posts the state ahead when the
 * server answers at once), so the empty view is decided again once the rows are there.
 */
public final class ListStateRefresher extends RecyclerView.AdapterDataObserver {
    public final LiveData<?> state;
    /**
     * Raw Observer, so it must accept whatever the LiveData holds, including null before the first
     * load.
     */
    public final Observer observer;

    public ListStateRefresher(LiveData<?> state, Observer observer) {
        this.state = state;
        this.observer = observer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        observer.onChanged(state.getValue());
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Inserts and removals re-run the check. Range changes and moves keep the default no-op,
        // since they leave the row count as it was.
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
