/*
 * Copies the private switch's checked state into the edit-clip fragment's state object on every
 * change, so the stored flag tracks the switch.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.zenmemex.shortvideos.fragments.EditClipFragment;

public final class EditClipPrivacyListener implements CompoundButton.OnCheckedChangeListener {
    public final EditClipFragment fragment;

    public EditClipPrivacyListener(EditClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        this.fragment.state.privateClip = checked;
    }
}
