package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

/**
 * Confirms before deleting a clip. Signed-out users are sent to login instead, so no dialog opens.
 * The host activity must be a MainActivity.
 */
public final class DeleteClipClickListener implements View.OnClickListener {
    @NonNull public final UserListFragment fragment;

    public DeleteClipClickListener(@NonNull UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        UserListFragment fragment = this.fragment;
        if (fragment.loginState.isLoggedIn()) {
            f.o.b.e.m.b builder = new f.o.b.e.m.b(fragment.requireContext());
            builder.h(R.string.confirmation_delete_clip);
            builder.i(R.string.cancel_button, CancelDialogListener3.instance);
            // The delete runs only from the yes button.
            builder.j(R.string.yes_button, new DeleteClipDialogListener(fragment));
            builder.g();
        } else {
            ((MainActivity) fragment.requireActivity()).openLogin();
        }
    }
}
