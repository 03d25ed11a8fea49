package app.video;

import com.zenmemex.shortvideos.workers.VideoSpeedWorker2;

import java.io.File;

/**
 * Re-encodes a video at a different playback speed as AVC.
 */
public final class VideoSpeed2Job implements d.g.a.d_2 {
    public final VideoSpeedWorker2 worker;
    public final File inputFile;
    public final File outputFile;
    public final float speed;

    public VideoSpeed2Job(VideoSpeedWorker2 w, File i, File o, float speed) {
        worker = w;
        inputFile = i;
        outputFile = o;
        this.speed = speed;
    }

    @Override
    public final Object a(d.g.a.b completer) {
        VideoSpeedWorker2 w = this.worker;
        File i = this.inputFile;
        File o = this.outputFile;
        float s = this.speed;

        // Unlike VideoSpeedJob, this goes through the composer with its own AVC encoder settings.
        f.x.d.e_2.b videoComposer = new f.x.d.e_2.b(o.getAbsolutePath());
        f.x.d.k.g_2 video = new f.x.d.k.g_2(i.getAbsolutePath());
        // The same source is added to both b_3 and c.
        videoComposer.b_3.add(video);
        videoComposer.c.add(video);
        videoComposer.d = new VideoSpeed2Listener(w, completer, i, o);
        // The speed reaches the composer only through this object. It is not range-checked here.
        videoComposer.i = new f.x.d.n.b(s);
        // This encoder block matches the ones in MergeVideosJob and VideoTrimJob, so keep them in
        // step. Output is video/avc (H.264).
        f.x.d.l.e.d_2 step = new f.x.d.l.e.d_2();
        f.x.d.l.e.c_2 steps = new f.x.d.l.e.c_2();
        steps.a.add(step);
        f.x.d.l.b.b_2 config = new f.x.d.l.b.b_2(null);
        config.a = steps;
        config.b = Long.MIN_VALUE;
        config.c = 30;
        config.d = 3.0F;
        config.e = "video/avc";
        videoComposer.g = new f.x.d.l.b(config);

        videoComposer.b();
        return null;
    }
}
