/*
 * Send button handler for a message thread. It sends the input text through MessagesFragment and
 * then clears the field.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

public final class MessageSendClickListener implements View.OnClickListener {
    public final MessagesFragment fragment;
    public final EditText input;

    public MessageSendClickListener(MessagesFragment messagesFragment, EditText editText) {
        this.fragment = messagesFragment;
        this.input = editText;
    }

    @Override
    public final void onClick(View view) {
        MessagesFragment messagesFragment = this.fragment;
        EditText editText = this.input;
        com.zenmemex.shortvideos.data.models.Thread thread = messagesFragment.viewModel.thread.getValue();
        // Nothing is sent before the thread has loaded, or while either blocked or blocking is set
        // on the thread's user.
        if (thread != null) {
            User user = thread.user;
            if (!user.blocked && !user.blocking) {
                Editable text = editText.getText();
                // Empty or null input is ignored and left in the field.
                if (!TextUtils.isEmpty(text)) {
                    messagesFragment.sendMessage(text);
                    // Clearing comes only after sendMessage, so the field keeps its text whenever
                    // a check above skips the send.
                    editText.setText((CharSequence) null);
                }
            }
        }
    }
}
