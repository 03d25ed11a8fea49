/*
 * Handles the confirming choice of a delete-message dialog. It closes the dialog and asks the user
 * service to delete the message from the fragment's current thread. A MessagesRequestCallback
 * bound to the fragment handles the result.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Message;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

import app.api.UserService;

import java.util.Objects;

public final class MessageDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MessagesFragment fragment;
    public final Message message;

    public MessageDeleteConfirmListener(MessagesFragment fragment, Message message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        MessagesFragment messagesFragment = this.fragment;
        Message message = this.message;
        Objects.requireNonNull(messagesFragment);
        // The dialog closes at once; the delete call then runs asynchronously through enqueue.
        dialog.dismiss();
        MainApplication.handlerRegistry.get(UserService.class).deleteThreadMessage(messagesFragment.threadId, message.id).enqueue(new MessagesRequestCallback(messagesFragment));
    }
}
