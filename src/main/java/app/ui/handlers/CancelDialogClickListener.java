/*
 * Stateless dialog button handler, shared through INSTANCE, that cancels the dialog whose button
 * was pressed, so any cancel listener on that dialog runs.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
