package app.ui.handlers;

import android.text.Editable;

import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import java.util.Objects;

/**
 * Copies every text change of the Facebook field into the profile view model as it happens.
 */
public final class FacebookTextHandler implements h.b.a.e.b {
    public final EditProfileFragment fragment;

    public FacebookTextHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // h.b.a.e.b
    public final void a(Object obj) {
        EditProfileFragment editProfileFragment = this.fragment;
        f.s.a.c.a textChangeEvent = (f.s.a.c.a) obj;
        Objects.requireNonNull(editProfileFragment);
        Editable editable = textChangeEvent.b;
        // When the event carries no Editable, null is stored, not an empty string.
        editProfileFragment.viewModel.facebook = editable != null ? editable.toString() : null;
    }
}
