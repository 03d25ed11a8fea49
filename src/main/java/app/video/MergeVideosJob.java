package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderOptions;
import com.otaliastudios.transcoder.source.DataSource;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.zenmemex.shortvideos.workers.MergeVideosWorker2;

import common.util.KeyboardHelper;

import java.io.File;

/**
 * Joins several videos one after another into a single file.
 */
public final class MergeVideosJob implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    public final MergeVideosWorker2 worker;
    public final File[] inputFiles;
    public final File outputFile;

    public MergeVideosJob(MergeVideosWorker2 worker, File[] inputFiles, File outputFile) {
        this.worker = worker;
        this.inputFiles = inputFiles;
        this.outputFile = outputFile;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        TranscoderOptions.Builder videoComposer = Transcoder.into(outputFile.getAbsolutePath());
        // Clips are joined in array order. An empty array adds no sources, and the composer still
        // starts.
        for (File file : inputFiles) {
            DataSource video = KeyboardHelper.createDataSource(worker.getApplicationContext(),
                    file.getAbsolutePath());
            // Each source gives both its audio and its video.
            videoComposer.addDataSource(video);
        }

        videoComposer.setListener(new MergeVideosListener(worker, completer, inputFiles, outputFile));

        // This encoder matches the ones in VideoSpeed2Job and VideoTrimJob: the strategy's defaults,
        // video/avc (H.264) at 30 fps with a key frame every 3 s.
        videoComposer.setVideoTrackStrategy(new DefaultVideoStrategy.Builder().build());

        videoComposer.transcode();
        return null;
    }
}
