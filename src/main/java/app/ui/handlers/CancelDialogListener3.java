package app.ui.handlers;

import android.content.DialogInterface;

/**
 * One shared, stateless instance that cancels whichever dialog it is attached to.
 */
public final class CancelDialogListener3 implements DialogInterface.OnClickListener {
    public static final CancelDialogListener3 instance = new CancelDialogListener3();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
