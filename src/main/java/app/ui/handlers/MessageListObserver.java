/*
 * Connects the messages LiveData to the adapter. Each emitted PagedList goes to submitList, which
 * diffs it against the shown list off the main thread before updating rows. A null emission clears
 * the list.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.zenmemex.shortvideos.data.models.Message;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

/**
 * Hands each new page list of messages to the adapter.
 */
public final class MessageListObserver implements Observer<PagedList<Message>> {
    public final MessagesFragment.MessageAdapter adapter;

    public MessageListObserver(MessagesFragment.MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(PagedList<Message> messages) {
        adapter.submitList(messages);
    }
}
