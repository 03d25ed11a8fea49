/*
 * Opens the profile of the message's user through the hosting MainActivity when the message row is
 * clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Message;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

/**
 * Pass the id of the message's user to {@link MainActivity} on click.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final MessagesFragment.MessageViewHolder holder;
    public final Message message;

    public MessageClickListener(final MessagesFragment.MessageViewHolder holder, final Message message) {
        this.holder = holder;
        this.message = message;
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast throws ClassCastException
     * unless the host activity is a MainActivity.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) holder.fragment.requireActivity()).openProfile(message.user.id);
    }
}
