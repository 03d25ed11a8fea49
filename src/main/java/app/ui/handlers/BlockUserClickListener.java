package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

public final class BlockUserClickListener implements View.OnClickListener {
    public final MessagesFragment fragment;

    public BlockUserClickListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Without thread data nothing happens. The prompt wording follows the blocked flag, but yes
     * goes to the same listener either way.
     */
    @Override public final void onClick(View view) {
        MessagesFragment fragment = this.fragment;
        com.zenmemex.shortvideos.data.models.Thread mail = fragment.viewModel.threadData.d();
        if (mail != null) {
            f.o.b.e.m.b b = new f.o.b.e.m.b(fragment.requireContext());
            b.h(mail.user.blocked ? R.string.confirmation_unblock_user : R.string.confirmation_block_user);
            b.i(R.string.cancel_button, MessagesCancelClickListener.INSTANCE);
            b.j(R.string.yes_button, new MessagesBlockDialogListener(fragment));
            b.g();
        }
    }
}
