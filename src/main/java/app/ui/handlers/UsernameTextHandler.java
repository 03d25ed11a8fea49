package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import java.util.Objects;

/**
 * Keeps the view model's name in step with every text change.
 */
public final class UsernameTextHandler implements h.b.a.e.b {
    public final EditProfileFragment fragment;

    public UsernameTextHandler(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // h.b.a.e.b
    public final void a(Object obj) {
        EditProfileFragment this_ = this.fragment;
        f.s.a.c.a textChangeEvent = (f.s.a.c.a) obj;
        Objects.requireNonNull(this_);
        // Null text is stored as null; otherwise a String copy of the current text is stored.
        this_.viewModel.name = textChangeEvent.b == null ? null : textChangeEvent.b.toString();
    }
}
