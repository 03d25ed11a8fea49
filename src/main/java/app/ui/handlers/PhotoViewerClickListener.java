/*
 * Returns from the photo viewer when the bound view is tapped, by asking the host activity, which
 * must be MainActivity, to go back.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.PhotoViewerFragment;

public final class PhotoViewerClickListener implements View.OnClickListener {
    public final PhotoViewerFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((MainActivity) this.fragment.requireActivity()).goBack();
    }

    public PhotoViewerClickListener(PhotoViewerFragment fragment) {
        this.fragment = fragment;
    }
}
