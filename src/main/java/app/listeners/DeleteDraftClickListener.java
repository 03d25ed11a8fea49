package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.UploadActivity;

/**
 * Confirmation prompt for deleting a draft. This click only builds the prompt; the yes button's
 * listener gets the activity.
 */
public final class DeleteDraftClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    @Override
    public final void onClick(View view) {
        f.o.b.e.m.b builder = new f.o.b.e.m.b(activity);
        builder.h(R.string.confirmation_delete_draft);
        builder.i(R.string.cancel_button, CancelDeleteDraftClickListener.INSTANCE);
        builder.j(R.string.yes_button, new ConfirmDeleteDraftClickListener(activity));
        builder.g();
    }

    public DeleteDraftClickListener(UploadActivity activity) {
        this.activity = activity;
    }
}
