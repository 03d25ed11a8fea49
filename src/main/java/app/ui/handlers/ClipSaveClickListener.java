/*
 * On click, shows a non-cancellable spinner, clears any earlier field errors, then sends the
 * clip's edited fields from the fragment's state to UserService.updateClip. The request runs
 * asynchronously, and its reply goes to ClipUpdateCallback together with the fragment and the
 * dialog. The dialog is not dismissed in this class.
 */
package app.ui.handlers;

import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;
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
        final KProgressHUD dialog = new KProgressHUD(fragment.requireActivity());
        dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        dialog.setLabel(fragment.getString(R.string.progress_title));
        // The spinner cannot be dismissed by the user while the request is in flight.
        dialog.setCancellable(false);
        dialog.show();
        // Errors left from an earlier attempt are cleared before the new request is sent.
        fragment.state.fieldErrors.setValue(null);
        final UserService userService = MainApplication.handlerRegistry.get(UserService.class);
        // Boolean options are sent as integers, with true as 1 and false as 0. The call-to-action
        // label is read from a LiveData, so its value at click time is sent.
        userService.updateClip(fragment.clip.id,
                fragment.state.description,
                fragment.state.language,
                fragment.state.privateClip ? 1 : 0,
                fragment.state.commentsAllowed ? 1 : 0,
                fragment.state.duetEnabled ? 1 : 0,
                fragment.state.ctaLabel.getValue(),
                fragment.state.ctaLink,
                fragment.state.location,
                fragment.state.latitude,
                fragment.state.longitude).enqueue(new ClipUpdateCallback(fragment, dialog));
    }
}
