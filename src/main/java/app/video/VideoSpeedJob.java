package app.video;

import com.zenmemex.shortvideos.workers.VideoSpeedWorker;

import java.io.File;

/**
 * Re-encodes a video at a different playback speed.
 */
public final class VideoSpeedJob implements d.g.a.d_2 {
    public final VideoSpeedWorker worker;
    public final File inputFile;
    public final File outputFile;
    public final float speed;

    public VideoSpeedJob(VideoSpeedWorker w, File i, File o, float speed) {
        worker = w;
        inputFile = i;
        outputFile = o;
        this.speed = speed;
    }

    /**
     * Only starts the transcode and returns null. The outcome reaches completer through the
     * listener.
     */
    @Override
    public final Object a(d.g.a.b completer) {
        VideoSpeedWorker w = this.worker;
        File i = this.inputFile;
        File o = this.outputFile;
        float speed = this.speed;

        f.g.b.e.g_2 mp4Transcoder = new f.g.b.e.g_2(i.getAbsolutePath(), o.getAbsolutePath());
        // The speed is handed over as given. No range is checked here, so zero or negative values
        // pass through.
        mp4Transcoder.i = speed;
        mp4Transcoder.g = new VideoSpeedListener(w, completer, i, o);
        mp4Transcoder.k = f.g.b.d_2.AVC;
        mp4Transcoder.b();
        return null;
    }
}
