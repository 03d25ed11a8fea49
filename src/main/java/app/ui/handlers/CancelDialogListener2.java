/*
 * Cancels the dialog whichever button was pressed; the one stateless shared instance can serve any
 * dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class CancelDialogListener2 implements DialogInterface.OnClickListener {

  public static final CancelDialogListener2 instance = new CancelDialogListener2();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
