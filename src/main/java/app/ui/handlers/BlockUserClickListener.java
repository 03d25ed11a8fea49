/*
 * Opens a confirmation dialog to block or unblock the other user of the thread held in the
 * MessagesFragment's view model. Cancel uses the shared MessagesCancelClickListener, and yes goes
 * to a MessagesBlockDialogListener bound to the same fragment.
 */
package app.ui.handlers;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.view.View;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

public final class BlockUserClickListener implements View.OnClickListener {
    public final MessagesFragment fragment;

    public BlockUserClickListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Without thread data nothing happens. The prompt wording follows the blocking flag, but yes
     * goes to the same listener either way.
     */
    @Override public final void onClick(View view) {
        MessagesFragment fragment = this.fragment;
        // The thread is read at click time, so the prompt reflects the block state at the moment
        // of the click, not when the listener was made.
        com.zenmemex.shortvideos.data.models.Thread thread = fragment.viewModel.thread.getValue();
        if (thread != null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
            // For example, a user with blocking true gets the unblock question, and one with
            // blocking false gets the block question.
            builder.setMessage(thread.user.blocking ? R.string.confirmation_unblock_user : R.string.confirmation_block_user);
            builder.setNegativeButton(R.string.cancel_button, MessagesCancelClickListener.INSTANCE);
            builder.setPositiveButton(R.string.yes_button, new MessagesBlockDialogListener(fragment));
            builder.show();
        }
    }
}
