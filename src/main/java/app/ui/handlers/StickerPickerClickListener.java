/*
 * Click handler that starts StickerPickerActivity for a result from MessagesFragment with request
 * code 60607. The pick therefore returns through that fragment's onActivityResult.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.zenmemex.shortvideos.activities.StickerPickerActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

public final class StickerPickerClickListener implements View.OnClickListener {
    public final MessagesFragment fragment;

    public StickerPickerClickListener(MessagesFragment messagesFragment) {
        this.fragment = messagesFragment;
    }

    @Override
    public final void onClick(View view) {
        MessagesFragment messagesFragment = this.fragment;
        com.zenmemex.shortvideos.data.models.Thread thread = messagesFragment.viewModel.thread.getValue();
        // As with sending, nothing opens until the thread has loaded, and not while blocked or
        // blocking is set on its user.
        if (thread != null) {
            User user = thread.user;
            if (!user.blocked && !user.blocking) {
                messagesFragment.startActivityForResult(new Intent(messagesFragment.requireContext(), StickerPickerActivity.class), 60607);
            }
        }
    }
}
