/*
 * Dialog button handler that cancels the dialog whichever button was pressed; one shared,
 * stateless instance serves any dialog it is set on.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class ClipDeleteCancelListener implements DialogInterface.OnClickListener {
    public static final ClipDeleteCancelListener instance = new ClipDeleteCancelListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
