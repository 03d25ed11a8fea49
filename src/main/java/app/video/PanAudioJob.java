package app.video;

import com.zenmemex.shortvideos.workers.PanAudioWorker;

import common.util.KeyboardHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Shifts an audio track against a video: a positive offset delays it with leading silence, a
 * negative one cuts its start and appends that much silence.
 */
public final class PanAudioJob implements d.g.a.d_2 {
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
    public final Object a(d.g.a.b completer) {
        PanAudioWorker w = this.worker;
        File v = this.videoFile;
        File a = this.audioFile;
        long l = this.startMillis;
        File o = this.outputFile;

        f.x.d.e_2.b videoComposer = new f.x.d.e_2.b(o.getAbsolutePath());
        f.x.d.k.c_2 audio = KeyboardHelper.createDataSource(w.getApplicationContext(), a.getAbsolutePath());

        long mAudioDuration = TimeUnit.MICROSECONDS.toMillis(((f.x.d.k.e_2) audio).b());
        // Both branches keep the audio's total length. With 10000 ms of audio and l = 2000, there
        // are 2000 ms of silence, then audio 0–8000 ms. With l = -2000, audio 2000–10000 ms plays,
        // then 2000 ms of silence. l must stay below the audio length, or the clip end goes
        // negative.
        if (l > 0) {
            videoComposer.a(f.x.d.f.e_2.AUDIO, new f.x.d.k.a(TimeUnit.MILLISECONDS.toMicros(l)));
            videoComposer.a(f.x.d.f.e_2.AUDIO,
                    new f.x.d.k.b(audio, 0L, TimeUnit.MILLISECONDS.toMicros(mAudioDuration - l)));
        } else {
            // l = 0 lands here, giving the whole audio followed by zero silence.
            videoComposer.a(f.x.d.f.e_2.AUDIO, new f.x.d.k.b(audio,
                    TimeUnit.MILLISECONDS.toMicros(Math.abs(l)), TimeUnit.MILLISECONDS.toMicros(mAudioDuration)));
            videoComposer.a(f.x.d.f.e_2.AUDIO, new f.x.d.k.a(TimeUnit.MILLISECONDS.toMicros(Math.abs(l))));
        }

        videoComposer.a(f.x.d.f.e_2.VIDEO, new f.x.d.k.g_2(v.getAbsolutePath()));
        videoComposer.d = new PanAudioListener(w, completer, v, a, o);
        videoComposer.g = new f.x.d.l.c_2();
        videoComposer.b();
        return null;
    }
}
