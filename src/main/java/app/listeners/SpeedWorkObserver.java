package app.listeners;

import com.zenmemex.shortvideos.activities.RecorderActivity;

import java.io.File;

/**
 * Watches the re-encoding of a segment at another speed; on success the re-encoded file becomes a
 * recorded segment, with the length it took to record.
 */
public final class SpeedWorkObserver extends ProgressWorkObserver {
    public final RecorderActivity activity;
    public final File outputFile;
    public final long duration;

    public SpeedWorkObserver(RecorderActivity activity, File outputFile, long duration) {
        super(activity.progressDialog);
        this.activity = activity;
        this.outputFile = outputFile;
        this.duration = duration;
    }

    @Override
    protected void succeeded() {
        RecorderActivity.RecordedClip clip = new RecorderActivity.RecordedClip();
        clip.path = outputFile.getAbsolutePath();
        clip.duration = duration;
        activity.recording.clips.add(clip);
    }
}
