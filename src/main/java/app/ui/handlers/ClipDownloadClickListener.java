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
        ClipGridFragment clipGridFragment = this.fragment;
        Song song = this.song;
        if (clipGridFragment.session.isLoggedIn()) {
            File file2 = new File(clipGridFragment.requireContext().getFilesDir(), "songs");
            // Reached only when the directory is missing and cannot be created.
            if (!(file2.exists() || file2.mkdirs())) {
                // The message is only built; a failed directory creation is not reported.
                new StringBuilder().append("Could not create directory at ").append(file2).toString();
            }
            String str = song.audio;
            // Takes the text after the last dot, e.g. "a/b.mp3" gives "mp3"; with no dot the whole
            // string is used.
            String substring = str.substring(str.lastIndexOf(".") + 1);
            File file3 = new File(file2, song.id + substring);
            // A file already cached for this song id is reused and nothing is downloaded.
            if (file3.exists()) {
                clipGridFragment.useSong(song, file3);
                return;
            }
            KProgressHUD progress = new KProgressHUD(clipGridFragment.requireActivity());
            progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progress.setLabel(clipGridFragment.getString(R.string.progress_title));
            progress.setCancellable(false);
            progress.show();
            // The "input" and "output" key names are shared with FileDownloadWorker, so change
            // both together.
            HashMap hashMap = new HashMap();
            hashMap.put("input", song.audio);
            hashMap.put("output", file3.getAbsolutePath());
            Data inputData = new Data.Builder().putAll(hashMap).build();
            WorkRequest request = new OneTimeWorkRequest.Builder(FileDownloadWorker.class).setInputData(inputData).build();
            WorkManager workManager = WorkManager.getInstance(clipGridFragment.requireContext());
            workManager.enqueue(request);
            // Observing with the view lifecycle owner stops delivery once the fragment's view is
            // destroyed.
            workManager.getWorkInfoByIdLiveData(request.getId()).observe(clipGridFragment.getViewLifecycleOwner(),
                    new DownloadCompleteObserver(clipGridFragment, progress, song, file3));
            return;
        }
        ((MainActivity) clipGridFragment.requireActivity()).showLogin();
    }
}
