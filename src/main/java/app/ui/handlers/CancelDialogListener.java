/*
 * Shared, stateless dialog button listener that cancels the dialog whichever button index was
 * pressed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override public final void onClick(DialogInterface dialog, int index) {
        dialog.cancel();
    }
}
