/*
 * Starts deleting the clip shown in a ClipDetailFragment. A signed-in user gets a confirmation
 * dialog: its yes button hands off to DeleteClipDialogListener, and its cancel button uses the
 * shared ClipDeleteCancelListener. A signed-out user is sent to the login screen through the host
 * MainActivity instead.
 */
package app.ui.handlers;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

public final class DeleteClipClickListener implements View.OnClickListener {
    @NonNull public final ClipDetailFragment fragment;

    public DeleteClipClickListener(@NonNull ClipDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        ClipDetailFragment fragment = this.fragment;
        // Sign-in is checked on each click, so signing in after the view was built takes effect
        // without rebinding.
        if (fragment.session.isLoggedIn()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
            builder.setMessage(R.string.confirmation_delete_clip);
            builder.setNegativeButton(R.string.cancel_button, ClipDeleteCancelListener.instance);
            builder.setPositiveButton(R.string.yes_button, new DeleteClipDialogListener(fragment));
            builder.show();
        } else {
            ((MainActivity) fragment.requireActivity()).showLogin();
        }
    }
}
