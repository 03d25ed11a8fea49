package app.ui.handlers;

import android.text.Editable;

import com.zenmemex.shortvideos.fragments.EditProfileFragment;

public final class EmailTextHandler implements h.b.a.e.b {
    public final EditProfileFragment fragment;

    public EmailTextHandler(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void a(Object obj) {
        EditProfileFragment editProfileFragment = this.fragment;
        f.s.a.c.a textChangeEvent = (f.s.a.c.a) obj;
        Editable editable = textChangeEvent.b;
        // A null editable stores null, so the email field can hold null as well as text.
        editProfileFragment.viewModel.email = editable != null ? editable.toString() : null;
    }
}
