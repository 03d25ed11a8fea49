/*
 * Click handler in the song picker that makes a song's audio available as a local file before
 * selecting it. A copy already in the app's songs directory is selected at once. Otherwise a
 * FileDownloadWorker is enqueued with the remote audio and the target path, a progress dialog the
 * user cannot cancel is shown, and a SongDownloadObserver follows the work.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.SongPickerActivity;
import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.workers.FileDownloadWorker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class SongDownloadClickListener implements View.OnClickListener {
    public final SongPickerActivity.SongViewHolder holder;
    public final Song song;

    public SongDownloadClickListener(SongPickerActivity.SongViewHolder holder, Song song) {
        this.holder = holder;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        SongPickerActivity.SongViewHolder holder = this.holder;
        Song song = this.song;
        SongPickerActivity activity = holder.activity;
        Objects.requireNonNull(activity);
        File dir = new File(activity.getFilesDir(), "songs");
        // A failed directory creation is not reported.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String audio = song.audio;
        // The extension is the text after the last dot; with no dot, lastIndexOf gives -1 and the
        // whole string is used.
        String ext = audio.substring(audio.lastIndexOf(".") + 1);
        // Id and extension are joined with no separator, e.g. id 42 and audio ending .mp3 give
        // 42mp3; later clicks check this same name to find the cached copy.
        File out = new File(dir, new StringBuilder().append(song.id).append(ext).toString());
        if (out.exists()) {
            activity.selectSong(song, Uri.fromFile(out));
            return;
        }
        KProgressHUD progress = new KProgressHUD(activity);
        progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progress.setLabel(activity.getString(R.string.progress_title));
        progress.setCancellable(false);
        progress.show();
        Map<String, String> params = new HashMap<>();
        params.put("input", song.audio);
        params.put("output", out.getAbsolutePath());
        Data data = new Data(params);
        // Validates that the input data fits the serialized size limit.
        Data.toByteArrayInternal(data);
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FileDownloadWorker.class);
        builder.setInputData(data);
        WorkRequest request = builder.build();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(activity);
        workManager.enqueue(request);
        // The activity is the lifecycle owner, so updates stop when it is destroyed; the observer
        // gets the dialog, song and output file.
        workManager.getWorkInfoByIdLiveData(request.getId()).observe(activity, new SongDownloadObserver(
                activity, progress, song, out)
        );
    }
}
