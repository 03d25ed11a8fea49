package app.ui.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmemex.shortvideos.fragments.MessagesFragment;

/**
 * After a reload (a message sent, deleted or received) the first rows put in front of the list are
 * the newest: it goes to them, their end at the list's end (the list is reversed). The list was
 * hidden while it loaded, so the rows it kept say nothing about where they are.
 */
public final class MessagesScrollObserver extends RecyclerView.AdapterDataObserver {
    public final MessagesFragment fragment;
    public final RecyclerView list;

    public MessagesScrollObserver(MessagesFragment fragment, RecyclerView list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Only an insert at position 0 after a reload scrolls. Inserts at other positions keep the
        // user's place.
        if (positionStart == 0 && fragment.listState.reloaded) {
            // Cleared before scrolling, so the jump happens once per reload.
            fragment.listState.reloaded = false;
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }
}
