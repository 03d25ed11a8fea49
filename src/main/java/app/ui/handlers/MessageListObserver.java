package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmemex.shortvideos.data.models.Message;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

/**
 * Hands each new page list of messages to the adapter; after this screen reloaded it (a message
 * sent or deleted) the list goes back to the newest message.
 */
public final class MessageListObserver implements Observer<PagedList<Message>> {
    public final MessagesFragment fragment;
    public final MessagesFragment.MessageAdapter adapter;
    public final RecyclerView list;

    public MessageListObserver(MessagesFragment fragment, MessagesFragment.MessageAdapter adapter, RecyclerView list) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public final void onChanged(PagedList<Message> messages) {
        adapter.submitList(messages);
        if (fragment.listState.reloaded) {
            fragment.listState.reloaded = false;
            list.scrollToPosition(0);
        }
    }
}
