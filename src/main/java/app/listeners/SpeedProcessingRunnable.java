/*
 * Turns the segment just recorded in RecorderActivity's recording state into a stored clip. At
 * normal speed the file is added to the clip list at once. At any other speed, VideoSpeedWorker2
 * re-encodes it into a new cache file behind a blocking progress dialog, and DownloadStateObserver
 * receives the output file and the measured duration. Both paths clear currentFile, so the next
 * segment starts fresh.
 */
package app.listeners;

import android.net.Uri;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;
import com.zenmemex.shortvideos.workers.VideoSpeedWorker2;

import app.media.CacheFiles;
import common.util.KeyboardHelper;

import java.io.File;
import java.util.HashMap;

public final class SpeedProcessingRunnable implements Runnable {
    public final RecorderActivity.RecordingListener recordingListener;

    @Override
    public final void run() {
        RecorderActivity activity = recordingListener.activity;
        // Duration is measured on the original segment, before any speed change. In the re-encode
        // path it goes along to the re-encode observer.
        long duration = KeyboardHelper.getDuration(activity, Uri.fromFile(activity.recording.currentFile));
        RecorderActivity.RecordingState recording = activity.recording;
        float speed = recording.speed;
        // Exact float comparison works here because SpeedSelectionListener only stores the
        // literals 0.5, 0.75, 1.0, 1.5 and 2.0. For example, 1.0 takes the direct path and 0.5
        // takes the worker path.
        if (speed != 1.0F) {
            // The segment has to be re-encoded at the chosen speed in a background worker
            File input = recording.currentFile;
            File output = CacheFiles.createCacheFile(activity.getCacheDir(), ".mp4");
            KProgressHUD progressDialog = new KProgressHUD(activity);
            progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressDialog.setLabel(activity.getString(R.string.progress_title));
            progressDialog.setCancellable(false);
            progressDialog.show();
            activity.progressDialog = progressDialog;
            HashMap<String, Object> workInput = new HashMap<>();
            workInput.put("input", input.getAbsolutePath());
            workInput.put("output", output.getAbsolutePath());
            workInput.put("speed", speed);
            Data data = new Data.Builder().putAll(workInput).build();
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(VideoSpeedWorker2.class);
            builder.setInputData(data);
            WorkRequest request = builder.build();
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(activity);
            workManager.enqueue(request);
            workManager.getWorkInfoByIdLiveData(request.getId()).observe(activity, new DownloadStateObserver(activity, output, duration));
        } else {
            // No re-encoding is needed here: the original file becomes the clip, with the duration
            // measured above.
            RecorderActivity.RecordedClip clip = new RecorderActivity.RecordedClip();
            clip.path = recording.currentFile.getAbsolutePath();
            clip.duration = duration;
            activity.recording.clips.add(clip);
        }
        // Clearing also works for the worker branch, because the input path was already copied as
        // a string into the work data.
        activity.recording.currentFile = null;
    }

    public SpeedProcessingRunnable(RecorderActivity.RecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }
}
