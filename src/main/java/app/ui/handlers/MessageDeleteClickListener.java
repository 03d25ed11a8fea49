/*
 * A click listener for one message's delete control that asks for confirmation first. The tap
 * itself deletes nothing. Only the positive button's MessageDeleteConfirmListener receives the
 * fragment and message.
 */
package app.ui.handlers;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.content.Context;
import android.view.View;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Message;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

public final class MessageDeleteClickListener implements View.OnClickListener {
  public final MessagesFragment.MessageAdapter adapter;

  public MessageDeleteClickListener(MessagesFragment.MessageAdapter adapter, Message message) {
    this.adapter = adapter;
    this.message = message;
  }

  public final Message message;

  @Override
  public final void onClick(View view) {
    MessagesFragment.MessageAdapter adapter = this.adapter;
    Message message = this.message;
    MessagesFragment fragment = adapter.fragment;
    Context context = fragment.requireContext();
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
    // The dialog is built from the fragment's context, which requireContext() demands be attached.
    builder.setMessage(R.string.confirmation_delete_message);
    // Cancel uses the shared CancelDialogListener.INSTANCE.
    builder.setNegativeButton(R.string.cancel_button, CancelDialogListener.INSTANCE);
    // Yes gets a new listener holding this row's message, so confirmation acts on the message
    // bound at construction.
    builder.setPositiveButton(R.string.yes_button, new MessageDeleteConfirmListener(fragment, message));
    builder.show();
  }
}
