package app.ui.handlers;

import android.view.View;

/**
 * Forwards any click to ClipDetailFragment.openSongClips(), ignoring which view was clicked.
 */
public final class FragmentNavigateListener implements View.OnClickListener {
    public final ClipDetailFragment fragment;

    public FragmentNavigateListener(ClipDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.openSongClips();
    }
}
