package app.ui.handlers;

import android.text.Editable;

import com.zenmemex.shortvideos.fragments.EditClipFragment;

import java.util.Objects;

/**
 * Copies each text change into the clip editor view model's title field.
 */
public final class EditClipTitleWatcher implements h.b.a.e.b {
    public final EditClipFragment fragment;

    public EditClipTitleWatcher(EditClipFragment editClipFragment) {
        this.fragment = editClipFragment;
    }

    @Override
    public final void a(Object obj) {
        EditClipFragment editClipFragment = this.fragment;
        Editable editable = ((f.s.a.c.a) obj).b;
        Objects.requireNonNull(editClipFragment);
        // A null Editable stores null. An empty one stores "".
        String str = null;
        if (editable != null) {
            str = editable.toString();
        }
        editClipFragment.viewModel.title = str;
    }
}
