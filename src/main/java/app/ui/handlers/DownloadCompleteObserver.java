/*
 * Watches the WorkInfo of a WorkManager job that downloads a song. Once the job reaches a final
 * state (cancelled, failed or succeeded) it dismisses the progress HUD. Only on success does it
 * hand the song and its target file to the clip grid fragment.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.fragments.ClipGridFragment;

import java.io.File;
import java.util.Objects;

public final class DownloadCompleteObserver implements Observer {
    public final KProgressHUD progress;
    public final File file;
    public final ClipGridFragment fragment;
    public final Song song;

    public DownloadCompleteObserver(ClipGridFragment fragment, KProgressHUD progress, Song song, File file) {
        this.fragment = fragment;
        this.progress = progress;
        this.song = song;
        this.file = file;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        ClipGridFragment fragment = this.fragment;
        KProgressHUD progress = this.progress;
        Song song = this.song;
        File file = this.file;
        WorkInfo workInfo = (WorkInfo) value;
        Objects.requireNonNull(fragment);
        WorkInfo.State state = workInfo.getState();
        // These three are the terminal states, so the HUD stays up while the work is enqueued,
        // blocked or running.
        if (state == WorkInfo.State.CANCELLED || state == WorkInfo.State.FAILED || state == WorkInfo.State.SUCCEEDED) {
            progress.dismiss();
        }
        // Cancelled or failed work only dismisses the HUD; the fragment is not told.
        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
            fragment.onSongDownloaded(song, file);
        }
    }
}
