/*
 * Turns a tap into a background download. After a login check it builds the target file path and
 * shows a blocking spinner. It then enqueues a FileDownloadWorker with the clip's video address
 * and that path. Finally it hands the work's status stream to DownloadWorkObserver along with the
 * spinner, so that observer can react as the work changes state.
 */
package app.ui.handlers;

import android.os.Environment;
import android.view.View;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.workers.FileDownloadWorker;

import java.io.File;

/**
 * Downloads the page's clip into the app's Movies folder, with a spinner until the work ends.
 * Logged-out users are asked to log in.
 */
public final class DownloadClipClickListener implements View.OnClickListener {
    public final ClipDetailFragment fragment;

    public DownloadClipClickListener(ClipDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ClipDetailFragment fragment = this.fragment;
        // Logged-out users get the login screen instead, and no work is enqueued, so no spinner
        // appears.
        if (!fragment.session.isLoggedIn()) {
            ((MainActivity) fragment.requireActivity()).showLogin();
            return;
        }
        Clip clip = fragment.clip;
        // The file name depends only on the clip id, so id 42 gives clip-42.mp4 and downloading
        // the same clip again targets the same file.
        File file = new File(fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "clip-" + clip.id + ".mp4");
        KProgressHUD progress = new KProgressHUD(fragment.requireActivity());
        progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progress.setLabel(fragment.getString(R.string.progress_title));
        // Not cancellable, so back or an outside tap cannot close it while the download runs.
        progress.setCancellable(false);
        progress.show();
        // The "input" and "output" keys are the ones FileDownloadWorker reads.
        Data data = new Data.Builder().putString("input", clip.video).putString("output", file.getAbsolutePath()).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FileDownloadWorker.class).setInputData(data).build();
        WorkManager workManager = WorkManager.getInstance(fragment.requireContext());
        workManager.enqueue(request);
        // The observer is bound to the view lifecycle, so it stops getting updates once the
        // fragment's view is destroyed.
        workManager.getWorkInfoByIdLiveData(request.getId()).observe(fragment.getViewLifecycleOwner(), new DownloadWorkObserver(fragment, progress));
    }
}
