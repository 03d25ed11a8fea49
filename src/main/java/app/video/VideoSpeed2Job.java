package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderOptions;
import com.otaliastudios.transcoder.source.FilePathDataSource;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.zenmemex.shortvideos.workers.VideoSpeedWorker2;

import java.io.File;

/**
 * Re-encodes a video at a different playback speed as AVC.
 */
public final class VideoSpeed2Job implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    public final VideoSpeedWorker2 worker;
    public final File inputFile;
    public final File outputFile;
    public final float speed;

    public VideoSpeed2Job(VideoSpeedWorker2 worker, File inputFile, File outputFile, float speed) {
        this.worker = worker;
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.speed = speed;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        // Unlike VideoSpeedJob, this goes through the composer with its own AVC encoder settings.
        TranscoderOptions.Builder videoComposer = Transcoder.into(outputFile.getAbsolutePath());
        FilePathDataSource video = new FilePathDataSource(inputFile.getAbsolutePath());
        // The same source gives both the audio and the video.
        videoComposer.addDataSource(video);
        videoComposer.setListener(new VideoSpeed2Listener(worker, completer, inputFile, outputFile));
        // The speed reaches the composer only through setSpeed. It is not range-checked here.
        videoComposer.setSpeed(speed);
        // This encoder matches the ones in MergeVideosJob and VideoTrimJob, so keep them in step.
        // Output is video/avc (H.264).
        videoComposer.setVideoTrackStrategy(new DefaultVideoStrategy.Builder().build());

        videoComposer.transcode();
        return null;
    }
}
