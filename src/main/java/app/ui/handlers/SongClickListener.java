/*
 * Opens a song's details link from a clip grid through MainActivity.openLink, passing null and
 * false as its other arguments. The host activity must be a MainActivity, or the cast throws.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.fragments.ClipGridFragment;

public final class SongClickListener implements View.OnClickListener {
    public final ClipGridFragment fragment;
    public final Song song;

    public SongClickListener(ClipGridFragment clipGridFragment, Song song) {
        this.fragment = clipGridFragment;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        ClipGridFragment clipGridFragment = this.fragment;
        Song song = this.song;
        ((MainActivity) clipGridFragment.requireActivity()).openLink(song.details, null, false);
    }
}
