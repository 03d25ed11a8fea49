package app.video;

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
import com.zenmemex.shortvideos.workers.PanAudioWorker;

import common.util.KeyboardHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Shifts an audio track against a video: a positive offset delays it with leading silence, a
 * negative one cuts its start and appends that much silence.
 */
public final class PanAudioJob implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    public final PanAudioWorker worker;
    public final File videoFile;
    public final File audioFile;
    public final long startMillis;
    public final File outputFile;

    public PanAudioJob(PanAudioWorker worker, File videoFile, File audioFile, long startMillis, File outputFile) {
        this.worker = worker;
        this.videoFile = videoFile;
        this.audioFile = audioFile;
        this.startMillis = startMillis;
        this.outputFile = outputFile;
    }

    /**
     * Only starts the composition and returns null. The outcome reaches completer through the
     * listener.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        TranscoderOptions.Builder videoComposer = Transcoder.into(outputFile.getAbsolutePath());
        DataSource audio = KeyboardHelper.createDataSource(worker.getApplicationContext(), audioFile.getAbsolutePath());

        long audioMillis = TimeUnit.MICROSECONDS.toMillis(((DefaultDataSource) audio).getDurationUs());
        // Both branches keep the audio's total length. With 10000 ms of audio and startMillis = 2000, there
        // are 2000 ms of silence, then audio 0–8000 ms. With startMillis = -2000, audio 2000–10000 ms plays,
        // then 2000 ms of silence. startMillis must stay below the audio length, or the clip end goes
        // negative.
        if (startMillis > 0) {
            videoComposer.addDataSource(TrackType.AUDIO, new BlankAudioDataSource(TimeUnit.MILLISECONDS.toMicros(startMillis)));
            videoComposer.addDataSource(TrackType.AUDIO,
                    new ClipDataSource(audio, 0L, TimeUnit.MILLISECONDS.toMicros(audioMillis - startMillis)));
        } else {
            // startMillis = 0 lands here, giving the whole audio followed by zero silence.
            videoComposer.addDataSource(TrackType.AUDIO, new ClipDataSource(audio,
                    TimeUnit.MILLISECONDS.toMicros(Math.abs(startMillis)), TimeUnit.MILLISECONDS.toMicros(audioMillis)));
            videoComposer.addDataSource(TrackType.AUDIO, new BlankAudioDataSource(TimeUnit.MILLISECONDS.toMicros(Math.abs(startMillis))));
        }

        videoComposer.addDataSource(TrackType.VIDEO, new FilePathDataSource(videoFile.getAbsolutePath()));
        videoComposer.setListener(new PanAudioListener(worker, completer, videoFile, audioFile, outputFile));
        videoComposer.setVideoTrackStrategy(new PassThroughTrackStrategy());
        videoComposer.transcode();
        return null;
    }
}
