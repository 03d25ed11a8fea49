package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.fragments.MessagesFragment;

/**
 * Click handler of the emoji button: toggles the fragment's emoji popup. It holds no state of its own.
 */
public final class MessagesClearListener implements View.OnClickListener {
    public final MessagesFragment fragment;

    public MessagesClearListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.emojiPopup.toggle();
    }
}
