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

    public MergeVideosJob(MergeVideosWorker2 w, File[] i, File o) {
        worker = w;
        inputFiles = i;
        outputFile = o;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        MergeVideosWorker2 w = this.worker;
        File[] input = this.inputFiles;
        File output = this.outputFile;

        TranscoderOptions.Builder videoComposer = Transcoder.into(output.getAbsolutePath());
        // Clips are joined in array order. An empty array adds no sources, and the composer still
        // starts.
        for (File file : input) {
            DataSource video = KeyboardHelper.createDataSource(w.getApplicationContext(),
                    file.getAbsolutePath());
            // Each source gives both its audio and its video.
            videoComposer.addDataSource(video);
        }

        videoComposer.setListener(new MergeVideosListener(w, completer, input, output));

        // This encoder matches the ones in VideoSpeed2Job and VideoTrimJob: the strategy's defaults,
        // video/avc (H.264) at 30 fps with a key frame every 3 s.
        videoComposer.setVideoTrackStrategy(new DefaultVideoStrategy.Builder().build());

        videoComposer.transcode();
        return null;
    }
}
