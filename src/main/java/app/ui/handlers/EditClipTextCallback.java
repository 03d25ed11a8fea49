/*
 * Watches text changes in the clip editor and clears the stored location name and coordinates once
 * the text becomes empty, so an emptied field leaves no stale location in the edit state.
 */
package app.ui.handlers;

import android.text.TextUtils;

import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.fragments.EditClipFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class EditClipTextCallback implements Consumer {

  public final EditClipFragment fragment;

  public EditClipTextCallback(EditClipFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object value) {
    EditClipFragment owner = fragment;
    TextViewAfterTextChangeEvent event = (TextViewAfterTextChangeEvent) value;
    // TextUtils.isEmpty treats a null editable as empty, so that case also resets the location.
    if (TextUtils.isEmpty(event.getEditable())) {
      // Reset location info
      EditClipFragment.ClipEditState editState = owner.state;
      editState.location = null;
      editState.latitude = null;
      editState.longitude = null;
    }
  }
}
