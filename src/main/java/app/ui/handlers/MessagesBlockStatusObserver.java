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

    @Override public final void onChanged(Object object) {
        TextView view = this.statusView;
        com.zenmemex.shortvideos.data.models.Thread mail = (com.zenmemex.shortvideos.data.models.Thread) object;
        int message, visibility;
        // The both-ways check must come first, or a single flag's message would win. A null thread
        // or no flags hides the view and leaves its text unchanged.
        if (mail != null && mail.user.blocked && mail.user.blocking) {
            message = R.string.message_blocking_both;
            visibility = View.VISIBLE;
        } else if (mail != null && mail.user.blocked) {
            message = R.string.message_blocked;
            visibility = View.VISIBLE;
        } else if (mail != null && mail.user.blocking) {
            message = R.string.message_blocking;
            visibility = View.VISIBLE;
        } else {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(message);
        view.setVisibility(visibility);
    }
}
