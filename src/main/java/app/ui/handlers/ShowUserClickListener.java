package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;

import app.navigation.actions.ActionShowCommentsDirections;

import java.util.Objects;

/**
 * Opens the comments of the fragment's clip.
 */
public final class ShowUserClickListener implements View.OnClickListener {
    public final ClipDetailFragment fragment;

    public ShowUserClickListener(ClipDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = (MainActivity) this.fragment.requireActivity();
        // The clip id is read at click time, so the fragment's clip must be set by then.
        int id = this.fragment.clip.id;
        Objects.requireNonNull(activity);
        ActionShowCommentsDirections action = new ActionShowCommentsDirections(id, null);
        activity.getNavController().navigate(action);
    }
}
