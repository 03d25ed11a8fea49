package app.video;

import android.net.Uri;

import com.zenmemex.shortvideos.workers.MergeAudioVideoWorker2;

import common.util.KeyboardHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Puts an audio track under a video: longer audio is cut to the video's length, shorter audio is
 * followed by silence.
 */
public final class MergeAudioVideoJob implements d.g.a.d_2 {
    public final MergeAudioVideoWorker2 worker;
    public final File videoFile;
    public final String audioPath;
    public final File outputFile;

    public MergeAudioVideoJob(MergeAudioVideoWorker2 w, File v, String a, File o) {
        worker = w;
        videoFile = v;
        audioPath = a;
        outputFile = o;
    }

    /**
     * Only starts the composition and returns null. The outcome reaches completer through the
     * listener set below.
     */
    @Override
    public final Object a(d.g.a.b completer) {
        MergeAudioVideoWorker2 w = this.worker;
        File v = this.videoFile;
        String a = this.audioPath;
        File o = this.outputFile;

        f.x.d.k.c_2 audio = KeyboardHelper.createDataSource(w.getApplicationContext(), a);
        f.x.d.e_2.b videoComposer = new f.x.d.e_2.b(o.getAbsolutePath());
        // The audio length is converted from microseconds so it can be compared with the video
        // length in milliseconds.
        long audioMillis = TimeUnit.MICROSECONDS.toMillis(((f.x.d.k.e_2) audio).b());
        long videoMillis = KeyboardHelper.getDurationMillis(w.getApplicationContext(), Uri.fromFile(v));
        // For example, with audio 12000 ms and video 10000 ms, the audio is clipped from 0 to
        // 10000000 µs. With audio 7000 ms, 3000 ms of silence follows. Equal lengths add zero
        // silence.
        if (audioMillis > videoMillis) {
            videoComposer.a(f.x.d.f.e_2.AUDIO,
                    new f.x.d.k.b(audio, 0L, TimeUnit.MILLISECONDS.toMicros(videoMillis)));
        } else {
            // The audio is added before the silence so the gap comes at the end.
            videoComposer.a(f.x.d.f.e_2.AUDIO, audio);
            videoComposer.a(f.x.d.f.e_2.AUDIO,
                    new f.x.d.k.a(TimeUnit.MILLISECONDS.toMicros(videoMillis - audioMillis)));
        }

        videoComposer.a(f.x.d.f.e_2.VIDEO, new f.x.d.k.g_2(v.getAbsolutePath()));
        videoComposer.d = new MergeAudioVideoListener(w, completer, v, o);
        videoComposer.g = new f.x.d.l.c_2();
        videoComposer.b();
        return null;
    }
}
