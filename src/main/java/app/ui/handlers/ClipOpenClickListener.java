/*
 * On click, navigates from the clip detail screen to the edit-clip destination for that fragment's
 * clip, using the router of the host MainActivity.
 */
package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import app.navigation.actions.ActionShowEditClipDirections;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

public final class ClipOpenClickListener implements View.OnClickListener {
    @NonNull public final ClipDetailFragment fragment;

    public ClipOpenClickListener(@NonNull ClipDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        ClipDetailFragment fragment = this.fragment;
        MainActivity activity = (MainActivity) fragment.requireActivity();
        // The clip is read from the fragment when the click happens, not when the listener is
        // built, so the clip set on the fragment at that moment is the one opened.
        Clip clip = fragment.clip;
        activity.getRouter().navigate(new ActionShowEditClipDirections(clip, null));
    }
}
