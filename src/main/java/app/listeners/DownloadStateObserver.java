package app.listeners;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.zenmemex.shortvideos.activities.RecorderActivity;

import java.io.File;
import java.util.Objects;

/**
 * Watches a re-encode work request and adds the re-encoded file as a recording segment once the
 * work succeeds.
 */
public final class DownloadStateObserver implements Observer {
    public final RecorderActivity activity;
    public final File outputFile;
    public final long duration;

    public DownloadStateObserver(RecorderActivity activity, File outputFile, long duration) {
        this.activity = activity;
        this.outputFile = outputFile;
        this.duration = duration;
    }

    @Override
    public final void onChanged(Object obj) {
        RecorderActivity activity = this.activity;
        File outputFile = this.outputFile;
        long duration = this.duration;
        WorkInfo workInfo = (WorkInfo) obj;
        Objects.requireNonNull(activity);
        WorkInfo.State state = workInfo.getState();
        // The progress dialog closes on any terminal state, including failure and cancellation.
        if (state == WorkInfo.State.CANCELLED ||
                state == WorkInfo.State.FAILED ||
                state == WorkInfo.State.SUCCEEDED) {
            activity.progressDialog.dismiss();
        }
        // A segment is added only on success. Failed or cancelled work leaves the recording
        // unchanged.
        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
            RecorderActivity.RecordedClip segment = new RecorderActivity.RecordedClip();
            segment.path = outputFile.getAbsolutePath();
            // The segment keeps the length given at construction (measured before the work), not
            // the output's.
            segment.duration = duration;
            activity.recording.clips.add(segment);
        }
    }
}
