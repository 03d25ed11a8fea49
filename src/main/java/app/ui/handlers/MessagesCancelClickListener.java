/*
 * Stateless dialog button handler, shared through INSTANCE, that cancels the dialog on a press,
 * which also runs any cancel listener on that dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;


public final class MessagesCancelClickListener implements DialogInterface.OnClickListener {
    public static final MessagesCancelClickListener INSTANCE = new MessagesCancelClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
