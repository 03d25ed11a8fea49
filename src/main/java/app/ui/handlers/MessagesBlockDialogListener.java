/*
 * Confirm handler on the messages screen that blocks or unblocks the other user of the current
 * thread. It dismisses the dialog, picks the call from the user's blocking flag, and enqueues it
 * with MessagesLoadCallback. That callback reloads the fragment's messages after a successful
 * response.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

import app.api.UserService;

import java.util.Objects;

public final class MessagesBlockDialogListener implements DialogInterface.OnClickListener {
    public final MessagesFragment fragment;

    public MessagesBlockDialogListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MessagesFragment messagesFragment = this.fragment;
        Objects.requireNonNull(messagesFragment);
        dialogInterface.dismiss();
        // The thread and its user are read without null checks, so the view model must hold a
        // thread with a user when the dialog is confirmed.
        com.zenmemex.shortvideos.data.models.Thread thread = messagesFragment.viewModel.thread.getValue();
        UserService userService = MainApplication.handlerRegistry.get(UserService.class);
        // Sends unblock if the user is already blocked by the caller, otherwise block. The messages reload only
        // after a successful response.
        User user = thread.user;
        (user.blocking ? userService.unblockUser(user.id) : userService.blockUser(user.id)).enqueue(new MessagesLoadCallback(messagesFragment));
    }
}
