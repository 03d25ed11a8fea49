package app.ui.handlers;

import android.text.TextUtils;

import com.zenmemex.shortvideos.fragments.EditClipFragment;

public final class EditClipTextCallback implements h.b.a.e.b {

  public final EditClipFragment fragment;

  public EditClipTextCallback(EditClipFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object item) {
    EditClipFragment owner = fragment;
    f.s.a.c.a event = (f.s.a.c.a) item;
    // Emptying the field clears the place name and coordinates together; non-empty text leaves
    // them as they are.
    if (TextUtils.isEmpty(event.b)) {
      // Reset location info
      EditClipFragment.ClipEditState editState = owner.editState;
      editState.location = null;
      editState.latitude = null;
      editState.longitude = null;
    }
  }
}
