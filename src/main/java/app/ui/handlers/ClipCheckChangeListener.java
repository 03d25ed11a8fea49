/*
 * Copies each toggle of the button into the edit state's duetEnabled flag, so the flag tracks the
 * button's latest checked value.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.zenmemex.shortvideos.fragments.EditClipFragment;

public final class ClipCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

  public final EditClipFragment fragment;

  public ClipCheckChangeListener(EditClipFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    fragment.state.duetEnabled = isChecked;
  }
}
