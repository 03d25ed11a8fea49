package app.ui.handlers;

import android.text.Editable;

import com.zenmemex.shortvideos.fragments.EditProfileFragment;

public final class YoutubeTextHandler implements h.b.a.e.b {

  public final EditProfileFragment fragment;

  public YoutubeTextHandler(EditProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object item) {
    EditProfileFragment owner = fragment;
    f.s.a.c.a event = (f.s.a.c.a) item;
    Editable editable = event.b;
    // An empty field stores an empty string; only a null Editable stores null.
    owner.viewModel.link = editable != null ? editable.toString() : null;
  }
}
