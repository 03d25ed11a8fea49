/*
 * Handles a click on a message's user by opening that user's profile through the host
 * MainActivity.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Message;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

public final class MessageUserClickListener implements View.OnClickListener {
    public final MessagesFragment.MessageAdapter adapter;
    public final Message message;

    public MessageUserClickListener(MessagesFragment.MessageAdapter adapter, Message message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MessagesFragment.MessageAdapter adapter = this.adapter;
        Message message = this.message;
        // The fragment comes from the adapter, and message.user must be non-null. requireActivity
        // throws if the fragment is detached, and the cast assumes a MainActivity host.
        MessagesFragment fragment = adapter.fragment;
        int userId = message.user.id;
        ((MainActivity) fragment.requireActivity()).openProfile(userId);
    }
}
