package app.ui.handlers;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.fragments.MessagesFragment;

/**
 * Cancels the dialog for any button index pressed. It holds no state and is shared through
 * INSTANCE.
 */
public final class MessagesCancelClickListener implements DialogInterface.OnClickListener {
    public static final MessagesCancelClickListener INSTANCE = new MessagesCancelClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultValue = MessagesFragment.DEFAULT_VALUE;
        dialogInterface.cancel();
    }
}
