package app.ui.handlers;

import android.text.Editable;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.fragments.EditProfileFragment;

public final class TiktokTextHandler implements h.b.a.e.b {
    @NonNull public final EditProfileFragment fragment;

    public TiktokTextHandler(@NonNull EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void a(Object object) {
        EditProfileFragment fragment = this.fragment;
        f.s.a.c.a event = (f.s.a.c.a) object;
        Editable text = event.b;
        // Null text is stored as null, not as an empty string.
        fragment.viewModel.tiktok = text != null ? text.toString() : null;
    }
}
