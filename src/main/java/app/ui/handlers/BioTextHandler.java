package app.ui.handlers;

import android.text.Editable;

import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import java.util.Objects;

public final class BioTextHandler implements h.b.a.e.b {
  public final EditProfileFragment fragment;

  public BioTextHandler(EditProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object value) {
    EditProfileFragment fragment = this.fragment;
    f.s.a.c.a event = (f.s.a.c.a) value;
    Objects.requireNonNull(fragment);
    Editable text = event.b;
    // A null Editable stores null rather than an empty string in viewModel.bio.
    fragment.viewModel.bio = text != null ? text.toString() : null;
  }
}
