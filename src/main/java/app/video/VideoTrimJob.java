package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderOptions;
import com.otaliastudios.transcoder.source.ClipDataSource;
import com.otaliastudios.transcoder.source.DataSource;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.zenmemex.shortvideos.workers.VideoTrimmerWorker3;

import common.util.KeyboardHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Trims the input video to the start and end times (in milliseconds) given in the worker's input data.
 */
public final class VideoTrimJob implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    public final VideoTrimmerWorker3 worker;

    public VideoTrimJob(VideoTrimmerWorker3 worker) {
        this.worker = worker;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        // A null path makes new File throw NullPointerException.
        String inputPath = worker.getInputData().getString("input");
        File inputFile = new File(inputPath);

        String outputPath = worker.getInputData().getString("output");
        File outputFile = new File(outputPath);

        // 0L is the fallback passed for each key. Times are in milliseconds and converted to
        // microseconds below. For example, start 1500 and end 4000 keep a 2.5 s clip.
        long start = worker.getInputData().getLong("start", 0L);
        long end = worker.getInputData().getLong("end", 0L);

        TranscoderOptions.Builder videoComposer = Transcoder.into(outputFile.getAbsolutePath());
        DataSource video = KeyboardHelper.createDataSource(worker.getApplicationContext(),
                inputFile.getAbsolutePath());

        ClipDataSource trimmed = new ClipDataSource(video, TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));
        // The trimmed source gives both the audio and the video.
        videoComposer.addDataSource(trimmed);
        videoComposer.setListener(new VideoTrimListener(worker, completer, inputFile, outputFile));

        // This encoder matches the ones in MergeVideosJob and VideoSpeed2Job, so change them
        // together. Output is video/avc.
        videoComposer.setVideoTrackStrategy(new DefaultVideoStrategy.Builder().build());

        videoComposer.transcode();
        return null;
    }
}
