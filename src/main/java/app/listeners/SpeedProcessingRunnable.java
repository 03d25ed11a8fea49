package app.listeners;

import android.net.Uri;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;
import com.zenmemex.shortvideos.workers.VideoSpeedWorker2;

import app.media.CacheFiles;
import common.util.KeyboardHelper;

import java.io.File;
import java.util.HashMap;

/**
 * Finishes a recorded segment. At speed 1.0 it is added to the clip list directly; at any other
 * speed it is re-encoded first.
 */
public final class SpeedProcessingRunnable implements Runnable {
    public final RecorderActivity.RecordingListener recorderOwner;

    @Override
    public final void run() {
        RecorderActivity activity = recorderOwner.this$0;
        // Duration is measured on the original segment, before any speed change. In the re-encode
        // path it goes along to SpeedWorkObserver.
        long duration = KeyboardHelper.getDuration(activity, Uri.fromFile(activity.recording.currentFile));
        RecorderActivity.RecordingState recording = activity.recording;
        float speed = recording.speed;
        if (speed != 1.0F) {
            // The segment has to be re-encoded at the chosen speed in a background worker
            File input = recording.currentFile;
            File output = CacheFiles.createFile(activity.getCacheDir(), ".mp4");
            f.t.a.e_2 progressDialog = new f.t.a.e_2(activity);
            progressDialog.e(f.t.a.e_2.b.SPIN_INDETERMINATE);
            progressDialog.d(activity.getString(R.string.progress_title));
            progressDialog.c(false);
            progressDialog.f();
            // Stored on the activity so it can still be reached after this runnable returns.
            activity.progressDialog = progressDialog;
            HashMap map = new HashMap<>();
            // The keys "input", "output" and "speed" form the worker's input and must match what
            // VideoSpeedWorker2 reads.
            map.put("input", input.getAbsolutePath());
            map.put("output", output.getAbsolutePath());
            map.put("speed", speed);
            d.l0.e_2 data = new d.l0.e_2(map);
            d.l0.e_2.f(data);
            d.l0.t.a builder = new d.l0.n_2.a(VideoSpeedWorker2.class);
            builder.b.e = data;
            d.l0.t request = (d.l0.n_2) builder.a();
            d.l0.w.l_2 workManager = d.l0.w.l_2.d(activity);
            workManager.b(request);
            workManager.e(request.a).f(activity, new SpeedWorkObserver(activity, output, duration));
        } else {
            RecorderActivity.RecordedClip clip = new RecorderActivity.RecordedClip();
            clip.path = recording.currentFile.getAbsolutePath();
            clip.duration = duration;
            activity.recording.clips.add(clip);
        }
        // Cleared in both branches. The re-encode path already copied the path into the worker
        // input.
        activity.recording.currentFile = null;
    }

    public SpeedProcessingRunnable(RecorderActivity.RecordingListener recorderOwner) {
        this.recorderOwner = recorderOwner;
    }
}
