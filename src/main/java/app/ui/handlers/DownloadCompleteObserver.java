package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.fragments.ClipGridFragment;

import java.io.File;
import java.util.Objects;

/**
 * Watches a download work item. The dialog closes on any terminal state, but the file is handed
 * over only on success.
 */
public final class DownloadCompleteObserver implements d.r.u {
    public final f.t.a.e_2 completion;
    public final File file;
    public final ClipGridFragment fragment;
    public final Song song;

    public DownloadCompleteObserver(ClipGridFragment fragment, f.t.a.e_2 completion, Song song, File file) {
        this.fragment = fragment;
        this.completion = completion;
        this.song = song;
        this.file = file;
    }

    @Override // d.r.u
    public final void onChanged(Object obj) {
        ClipGridFragment clipGridFragment = this.fragment;
        f.t.a.e_2 dialog = this.completion;
        Song song = this.song;
        File file = this.file;
        d.l0.r_2 workInfo = (d.l0.r_2) obj;
        Objects.requireNonNull(clipGridFragment);
        d.l0.r_2.a state = workInfo.b;
        // Cancelled and failed runs close the dialog too, so it never stays open after the work
        // ends. Other states leave it open.
        if (state == d.l0.r_2.a.CANCELLED || state == d.l0.r_2.a.FAILED || state == d.l0.r_2.a.SUCCEEDED) {
            dialog.a();
        }
        if (workInfo.b == d.l0.r_2.a.SUCCEEDED) {
            clipGridFragment.onSongDownloaded(song, file);
        }
    }
}
