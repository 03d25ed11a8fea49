/*
 * Opens a file picker for the verification document, limited to PDF, PNG and JPEG types.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.fragments.RequestVerificationFragment;

import common.util.KeyboardHelper;

public final class PickFileClickListener implements View.OnClickListener {
    public final RequestVerificationFragment fragment;

    public PickFileClickListener(RequestVerificationFragment requestVerificationFragment) {
        this.fragment = requestVerificationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String[] mimeTypes = {"application/pdf", "image/png", "image/jpeg", "image/jpg"};
        // The chosen file comes back to the fragment's onActivityResult under request code 60603.
        this.fragment.startActivityForResult(KeyboardHelper.createPickFileIntent(this.fragment.requireContext(), mimeTypes), 60603);
    }
}
