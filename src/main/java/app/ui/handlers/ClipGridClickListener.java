/*
 * Handles a click on one clip cell in the grid by opening the player for that clip through
 * MainActivity, passing the grid fragment's clipExtras bundle.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.fragments.ClipGridFragment;

public final class ClipGridClickListener implements View.OnClickListener {
    public final ClipGridFragment.ClipAdapter adapter;
    public final Clip clip;

    public ClipGridClickListener(ClipGridFragment.ClipAdapter adapter, Clip clip) {
        this.adapter = adapter;
        this.clip = clip;
    }

    @Override
    public final void onClick(View view) {
        ClipGridFragment.ClipAdapter adapter = this.adapter;
        Clip clip = this.clip;
        // The fragment is reached through the adapter. requireActivity throws if the fragment is
        // detached, and the cast assumes a MainActivity host.
        ClipGridFragment fragment = adapter.fragment;
        int clipId = clip.id;
        ((MainActivity) fragment.requireActivity()).openPlayer(clipId, fragment.clipExtras);
    }
}
