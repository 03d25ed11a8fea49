/*
 * Builds and shows a new two-button confirmation dialog each time the about-screen item is tapped,
 * using the fragment's context.
 */
package app.ui.handlers;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

/**
 * Asks for confirmation before disabling the account. The disable button goes to
 * AboutDialogClickListener, and cancel uses the shared CancelDialogListener.
 */
public final class DisableAccountClickListener implements MaterialAboutItemOnClickAction {
    public final AboutChildFragment fragment;

    @Override
    public final void onClick() {
        AboutChildFragment fragment = this.fragment;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
        builder.setMessage(R.string.confirmation_disable_account);
        // The disable action is placed in the dialog's negative slot and cancel in its positive
        // slot.
        builder.setNegativeButton(R.string.disable_button, new AboutDialogClickListener(fragment));
        builder.setPositiveButton(R.string.cancel_button, CancelDialogListener.INSTANCE);
        // show() creates the dialog from the builder and displays it in one step.
        builder.show();
    }

    public DisableAccountClickListener(AboutChildFragment fragment) {
        this.fragment = fragment;
    }
}
