package app.video;

import com.zenmemex.shortvideos.workers.MergeVideosWorker2;

import common.util.KeyboardHelper;

import java.io.File;

/**
 * Joins several videos one after another into a single file.
 */
public final class MergeVideosJob implements d.g.a.d_2 {
    public final MergeVideosWorker2 worker;
    public final File[] inputFiles;
    public final File outputFile;

    public MergeVideosJob(MergeVideosWorker2 w, File[] i, File o) {
        worker = w;
        inputFiles = i;
        outputFile = o;
    }

    @Override
    public final Object a(d.g.a.b completer) {
        MergeVideosWorker2 w = this.worker;
        File[] input = this.inputFiles;
        File output = this.outputFile;

        f.x.d.e_2.b videoComposer = new f.x.d.e_2.b(output.getAbsolutePath());
        // Clips are joined in array order. An empty array adds no sources, and the composer still
        // starts.
        for (File file : input) {
            f.x.d.k.c_2 video = KeyboardHelper.createDataSource(w.getApplicationContext(),
                    file.getAbsolutePath());
            // Each source is added to both b_3 and c.
            videoComposer.b_3.add(video);
            videoComposer.c.add(video);
        }

        videoComposer.d = new MergeVideosListener(w, completer, input, output);

        // This encoder block matches the ones in VideoSpeed2Job and VideoTrimJob. Output is
        // video/avc (H.264).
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
