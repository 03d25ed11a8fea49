package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.daasuu.mp4compose.VideoFormatMimeType;
import com.daasuu.mp4compose.composer.Mp4Composer;
import com.zenmemex.shortvideos.workers.VideoSpeedWorker2;

import java.io.File;

/**
 * Re-encodes a video at a different playback speed.
 */
public final class VideoSpeedJob implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    public final VideoSpeedWorker2 worker;
    public final File inputFile;
    public final File outputFile;
    public final float speed;

    public VideoSpeedJob(VideoSpeedWorker2 w, File i, File o, float speed) {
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
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        VideoSpeedWorker2 w = this.worker;
        File i = this.inputFile;
        File o = this.outputFile;
        float speed = this.speed;

        Mp4Composer mp4Transcoder = new Mp4Composer(i.getAbsolutePath(), o.getAbsolutePath());
        // The speed is handed over as given. No range is checked here, so zero or negative values
        // pass through.
        mp4Transcoder.timeScale(speed);
        mp4Transcoder.listener(new VideoSpeedListener(w, completer, i, o));
        mp4Transcoder.videoFormatMimeType(VideoFormatMimeType.AVC);
        mp4Transcoder.start();
        return null;
    }
}
