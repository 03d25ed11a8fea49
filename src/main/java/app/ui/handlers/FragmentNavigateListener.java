package app.ui.handlers;

import android.view.View;

/**
 * Forwards any click to ClipDetailFragment.navigate(), ignoring which view was clicked.
 */
public final class FragmentNavigateListener implements View.OnClickListener {
    public final ClipDetailFragment fragment;

    public FragmentNavigateListener(ClipDetailFragment clipDetailFragment) {
        this.fragment = clipDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.navigate();
    }
}
