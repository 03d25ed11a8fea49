/*
 * Navigates from the conversations list to the messages screen, with arguments built from the
 * tapped thread.
 */
package app.ui.handlers;

import android.view.View;

import androidx.navigation.Navigation;

import com.zenmemex.shortvideos.data.models.Thread;
import com.zenmemex.shortvideos.fragments.ThreadsFragment;

import app.navigation.actions.ActionShowMessagesDirections;

/**
 * Opens the conversation of the tapped row, titled with the other user's @username.
 */
public final class ThreadClickListener implements View.OnClickListener {
    public final ThreadsFragment.ThreadsAdapter adapter;
    public final Thread thread;

    public ThreadClickListener(ThreadsFragment.ThreadsAdapter adapter, Thread thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    @Override
    public final void onClick(View view) {
        // The title is the username with an @ prefix, so alice gives @alice, and the third
        // argument is null. The nav controller is found from the tapped view, so the view must sit
        // inside a navigation host.
        Navigation.findNavController(view).navigate(new ActionShowMessagesDirections("@" + thread.user.username, thread.id, null));
    }
}
