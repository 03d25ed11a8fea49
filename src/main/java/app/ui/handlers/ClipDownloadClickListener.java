/*
 * Handles a tap on a clip's song. For a logged-in user it works out a local file for the song's
 * audio under the app's files/songs directory. If that file already exists, it goes straight to
 * the fragment. Otherwise a non-cancellable spinner is shown while WorkManager downloads the
 * audio, and a DownloadCompleteObserver receives the spinner, song and file and watches the
 * request's WorkInfo. A user who is not logged in is sent to the login screen instead.
 */
package app.ui.handlers;

import android.view.View;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.fragments.ClipGridFragment;
import com.zenmemex.shortvideos.workers.FileDownloadWorker;

import java.io.File;
import java.util.HashMap;

public final class ClipDownloadClickListener implements View.OnClickListener {
    public final ClipGridFragment fragment;
    public final Song song;

    public ClipDownloadClickListener(ClipGridFragment fragment, Song song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClipGridFragment fragment = this.fragment;
        Song song = this.song;
        if (fragment.session.isLoggedIn()) {
            File songsDir = new File(fragment.requireContext().getFilesDir(), "songs");
            if (!(songsDir.exists() || songsDir.mkdirs())) {
                // The message is only built; a failed directory creation is not reported.
                new StringBuilder().append("Could not create directory at ").append(songsDir).toString();
            }
            String audioUrl = song.audio;
            // Takes everything after the last dot, so a URL ending in track.mp3 yields mp3; with
            // no dot, lastIndexOf gives -1 and the whole URL is kept.
            String extension = audioUrl.substring(audioUrl.lastIndexOf(".") + 1);
            // The id is joined directly to the extension, so id 7 with mp3 names the file 7mp3.
            File songFile = new File(songsDir, song.id + extension);
            // An existing file is used as is, with no download and no spinner.
            if (songFile.exists()) {
                fragment.useSong(song, songFile);
                return;
            }
            KProgressHUD progress = new KProgressHUD(fragment.requireActivity());
            progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progress.setLabel(fragment.getString(R.string.progress_title));
            progress.setCancellable(false);
            progress.show();
            // The worker gets the source URL under input and the destination path under output.
            HashMap inputValues = new HashMap();
            inputValues.put("input", song.audio);
            inputValues.put("output", songFile.getAbsolutePath());
            Data inputData = new Data.Builder().putAll(inputValues).build();
            WorkRequest request = new OneTimeWorkRequest.Builder(FileDownloadWorker.class).setInputData(inputData).build();
            WorkManager workManager = WorkManager.getInstance(fragment.requireContext());
            workManager.enqueue(request);
            // Observing with the view lifecycle owner ties the updates to the fragment's view, so
            // they stop once that view is destroyed.
            workManager.getWorkInfoByIdLiveData(request.getId()).observe(fragment.getViewLifecycleOwner(),
                    new DownloadCompleteObserver(fragment, progress, song, songFile));
            return;
        }
        ((MainActivity) fragment.requireActivity()).showLogin();
    }
}
