/*
 * Dialog button listener that only cancels the dialog it belongs to, with a shared INSTANCE for
 * reuse.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener2 implements DialogInterface.OnClickListener {
  public static final DialogCancelListener2 INSTANCE = new DialogCancelListener2();

  @Override public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
