package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.EditClipFragment;
import app.api.UserService;

/**
 * Submit the edited clip fields through {@link UserService}.
 */
public final class ClipSaveClickListener implements View.OnClickListener {
    public final EditClipFragment fragment;

    public ClipSaveClickListener(final EditClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The progress dialog is shown before the request starts and is handed to
        // ClipUpdateCallback with the request.
        final f.t.a.e_2 dialog = new f.t.a.e_2(fragment.requireActivity());
        dialog.e(f.t.a.e_2.b.SPIN_INDETERMINATE);
        dialog.d(fragment.getString(R.string.progress_title));
        dialog.c(false);
        dialog.f();
        fragment.state.saveState.i(null);
        final UserService userService = MainApplication.handlerRegistry.a(UserService.class);
        final String tags = fragment.state.tagInput.d();
        // Booleans go to the service as 1 or 0. For example, a private clip with comments off
        // sends 1 for privacy and 0 for comments.
        userService.updateClip(fragment.clip.id,
                fragment.state.description,
                fragment.state.language,
                fragment.state.privateClip ? 1 : 0,
                fragment.state.commentsAllowed ? 1 : 0,
                fragment.state.downloadsAllowed ? 1 : 0,
                fragment.state.tagInput.d(),
                fragment.state.location,
                fragment.state.latitude,
                fragment.state.longitude,
                fragment.state.category).F(new ClipUpdateCallback(fragment, dialog));
    }
}
