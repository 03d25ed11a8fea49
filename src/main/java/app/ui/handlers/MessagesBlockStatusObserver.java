/*
 * Shows or hides the block status line of a message thread each time the observed thread changes,
 * choosing the message from the other user's two block flags.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import android.view.View;
import android.widget.TextView;

import com.zenmemex.shortvideos.R;

public final class MessagesBlockStatusObserver implements Observer {
    public final TextView statusView;

    public MessagesBlockStatusObserver(TextView statusView) {
        this.statusView = statusView;
    }

    @Override public final void onChanged(Object value) {
        TextView statusView = this.statusView;
        com.zenmemex.shortvideos.data.models.Thread thread = (com.zenmemex.shortvideos.data.models.Thread) value;
        int messageRes, visibility;
        // Checked in this order: both flags give message_blocking_both, only blocked gives
        // message_blocked, and only blocking gives message_blocking. A null thread, or neither
        // flag, hides the view and leaves its text unchanged.
        if (thread != null && thread.user.blocked && thread.user.blocking) {
            messageRes = R.string.message_blocking_both;
            visibility = View.VISIBLE;
        } else if (thread != null && thread.user.blocked) {
            messageRes = R.string.message_blocked;
            visibility = View.VISIBLE;
        } else if (thread != null && thread.user.blocking) {
            messageRes = R.string.message_blocking;
            visibility = View.VISIBLE;
        } else {
            statusView.setVisibility(View.GONE);
            return;
        }
        statusView.setText(messageRes);
        statusView.setVisibility(visibility);
    }
}
