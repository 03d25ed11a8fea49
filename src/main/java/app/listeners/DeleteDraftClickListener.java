/*
 * Asks the user to confirm before an upload draft is deleted. A click builds and shows an alert
 * whose negative button cancels the dialog and whose positive button hands the activity to
 * DraftDeleteConfirmListener, so nothing is deleted until the user confirms.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.UploadActivity;

public final class DeleteDraftClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    @Override
    public final void onClick(View view) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setMessage(R.string.confirmation_delete_draft);
        builder.setNegativeButton(R.string.cancel_button, CancelDialogClickListener.INSTANCE);
        builder.setPositiveButton(R.string.yes_button, new DraftDeleteConfirmListener(activity));
        builder.show();
    }

    public DeleteDraftClickListener(UploadActivity activity) {
        this.activity = activity;
    }
}
