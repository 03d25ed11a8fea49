package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;

import app.navigation.actions.ActionShowCommentsDirections;

import java.util.Objects;

/**
 * Opens the comments destination for the fragment's user.
 */
public final class ShowUserClickListener implements View.OnClickListener {
    public final UserListFragment fragment;

    public ShowUserClickListener(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = (MainActivity) this.fragment.requireActivity();
        // The user id is read at click time, so the fragment's user must be set by then.
        int id = this.fragment.user.id;
        Objects.requireNonNull(activity);
        ActionShowCommentsDirections action = new ActionShowCommentsDirections(id, null);
        activity.getNavController().f(action);
    }
}
