/*
 * Back-arrow handler for the messages screen that hands navigation to the host activity's goBack.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

public final class MessagesBackClickListener implements View.OnClickListener {
    public final MessagesFragment fragment;

    public MessagesBackClickListener(MessagesFragment messagesFragment) {
        this.fragment = messagesFragment;
    }

    /**
     * The cast requires the fragment to be hosted by MainActivity; any other host throws
     * ClassCastException.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((MainActivity) this.fragment.requireActivity()).goBack();
    }
}
