/*
 * Builds one transcoder job whose video track passes through without re-encoding and whose audio
 * track is made to last as long as the video, then starts it. The listener receives the worker,
 * the completer and both files, so the worker's future is completed from its callbacks.
 * attachCompleter itself returns null as soon as the job is started.
 */
package app.video;

import android.net.Uri;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderOptions;
import com.otaliastudios.transcoder.common.TrackType;
import com.otaliastudios.transcoder.source.BlankAudioDataSource;
import com.otaliastudios.transcoder.source.ClipDataSource;
import com.otaliastudios.transcoder.source.DataSource;
import com.otaliastudios.transcoder.source.DefaultDataSource;
import com.otaliastudios.transcoder.source.FilePathDataSource;
import com.otaliastudios.transcoder.strategy.PassThroughTrackStrategy;
import com.zenmemex.shortvideos.workers.MergeAudioVideoWorker2;

import common.util.KeyboardHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Puts an audio track under a video: longer audio is cut to the video's length, shorter audio is
 * followed by silence.
 */
public final class MergeAudioVideoJob implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    public final MergeAudioVideoWorker2 worker;
    public final File videoFile;
    public final String audioPath;
    public final File outputFile;

    public MergeAudioVideoJob(MergeAudioVideoWorker2 worker, File videoFile, String audioPath, File outputFile) {
        this.worker = worker;
        this.videoFile = videoFile;
        this.audioPath = audioPath;
        this.outputFile = outputFile;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        // The cast to DefaultDataSource below needs createDataSource to return that type for this
        // path, or a ClassCastException ends the method before anything starts.
        DataSource audio = KeyboardHelper.createDataSource(worker.getApplicationContext(), audioPath);
        TranscoderOptions.Builder videoComposer = Transcoder.into(outputFile.getAbsolutePath());
        long audioMillis = TimeUnit.MICROSECONDS.toMillis(((DefaultDataSource) audio).getDurationUs());
        long videoMillis = KeyboardHelper.getDuration(worker.getApplicationContext(), Uri.fromFile(videoFile));
        // With 12000 ms of audio and 10000 ms of video the audio is clipped to 0–10000000 µs; with
        // 7000 ms of audio it plays whole and 3000 ms of silence follows. Equal lengths take the
        // else branch with zero silence.
        if (audioMillis > videoMillis) {
            videoComposer.addDataSource(TrackType.AUDIO,
                    new ClipDataSource(audio, 0L, TimeUnit.MILLISECONDS.toMicros(videoMillis)));
        } else {
            videoComposer.addDataSource(TrackType.AUDIO, audio);
            videoComposer.addDataSource(TrackType.AUDIO,
                    new BlankAudioDataSource(TimeUnit.MILLISECONDS.toMicros(videoMillis - audioMillis)));
        }

        videoComposer.addDataSource(TrackType.VIDEO, new FilePathDataSource(videoFile.getAbsolutePath()));
        videoComposer.setListener(new MergeAudioVideoListener(worker, completer, videoFile, outputFile));
        videoComposer.setVideoTrackStrategy(new PassThroughTrackStrategy());
        // transcode starts the work in the background and returns, so the result arrives only
        // through the listener.
        videoComposer.transcode();
        return null;
    }
}
