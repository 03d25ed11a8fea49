package app.ui.handlers;

import android.text.Editable;

import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import java.util.Objects;

/**
 * Copies each text change into the profile view model's linkedin field.
 */
public final class LinkedinTextHandler implements h.b.a.e.b {
    public final EditProfileFragment fragment;

    public LinkedinTextHandler(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void a(Object obj) {
        EditProfileFragment editProfileFragment = this.fragment;
        Editable editable = ((f.s.a.c.a) obj).b;
        Objects.requireNonNull(editProfileFragment);
        // A null Editable stores null. An empty one stores "".
        String str = null;
        if (editable != null) {
            str = editable.toString();
        }
        editProfileFragment.viewModel.linkedin = str;
    }
}
