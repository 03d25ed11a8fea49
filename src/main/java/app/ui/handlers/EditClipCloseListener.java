/*
 * Close button handler for the clip editor that asks the host MainActivity to go back.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.EditClipFragment;

public final class EditClipCloseListener implements View.OnClickListener {
    /**
     * The host is looked up at click time; requireActivity throws if the fragment is detached by
     * then.
     */
    public final EditClipFragment fragment;

    public EditClipCloseListener(EditClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((MainActivity) this.fragment.requireActivity()).goBack();
    }
}
