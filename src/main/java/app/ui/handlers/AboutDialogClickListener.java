package app.ui.handlers;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

import app.api.UserService;
import f.t.a.e_2;

/**
 * Closes the clicked dialog, shows a progress dialog and sends submitRequest. The progress dialog
 * goes to AboutRequestCallback; nothing here calls a() on it.
 */
public final class AboutDialogClickListener implements DialogInterface.OnClickListener {
    public final AboutChildFragment fragment;

    public AboutDialogClickListener(AboutChildFragment aboutChildFragment) {
        this.fragment = aboutChildFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AboutChildFragment aboutChildFragment = this.fragment;
        // The clicked dialog is dismissed first, so only the progress dialog stays on screen.
        dialogInterface.dismiss();
        // requireActivity() throws IllegalStateException if the fragment is no longer attached.
        d.o.b.c_2 activity = aboutChildFragment.requireActivity();
        e_2 progressDialog = new e_2(activity);
        progressDialog.e(e_2.b.SPIN_INDETERMINATE);
        progressDialog.d(aboutChildFragment.getString(R.string.progress_title));
        progressDialog.c(false);
        progressDialog.f();
        MainApplication.apiClient.a(UserService.class).submitRequest().F(new AboutRequestCallback(aboutChildFragment, progressDialog));
    }
}
