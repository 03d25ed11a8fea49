/*
 * Positive-button handler for the profile-removal confirmation on the about screen. It replaces
 * the confirmation with a blocking spinner and starts the deletion request asynchronously. The
 * fragment and the spinner both go to the callback, so the result is handled there.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

import app.api.UserService;

/**
 * Closes the clicked dialog, shows a progress dialog and sends deleteProfile. The progress dialog
 * goes to AboutChildCallback; nothing here calls dismiss() on it.
 */
public final class AboutDialogClickListener implements DialogInterface.OnClickListener {
    public final AboutChildFragment fragment;

    public AboutDialogClickListener(AboutChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        AboutChildFragment fragment = this.fragment;
        // The confirmation closes before the spinner appears, so the two dialogs are never on
        // screen together.
        dialog.dismiss();
        FragmentActivity activity = fragment.requireActivity();
        KProgressHUD progressDialog = new KProgressHUD(activity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel(fragment.getString(R.string.progress_title));
        // Back presses and outside taps cannot close the spinner while the request is pending.
        progressDialog.setCancellable(false);
        progressDialog.show();
        // enqueue returns at once; the outcome arrives later in AboutChildCallback on its own
        // schedule.
        MainApplication.handlerRegistry.get(UserService.class).deleteProfile().enqueue(new AboutChildCallback(fragment, progressDialog));
    }
}
