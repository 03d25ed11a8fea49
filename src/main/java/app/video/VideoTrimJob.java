package app.video;

import com.zenmemex.shortvideos.workers.VideoTrimmerWorker3;

import common.util.KeyboardHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Trims the input video to the start and end times (in milliseconds) given in the worker's input data.
 */
public final class VideoTrimJob implements d.g.a.d_2 {
    public final VideoTrimmerWorker3 worker;

    public VideoTrimJob(VideoTrimmerWorker3 worker) {
        this.worker = worker;
    }

    @Override
    public final Object a(d.g.a.b completer) {
        VideoTrimmerWorker3 w = this.worker;

        // A null path makes new File throw NullPointerException.
        String inputPath = w.getInputData().e("input");
        File inputFile = new File(inputPath);

        String outputPath = w.getInputData().e("output");
        File outputFile = new File(outputPath);

        // 0L is the fallback passed for each key. Times are in milliseconds and converted to
        // microseconds below. For example, start 1500 and end 4000 keep a 2.5 s clip.
        long start = w.getInputData().d("start", 0L);
        long end = w.getInputData().d("end", 0L);

        f.x.d.e_2.b videoComposer = new f.x.d.e_2.b(outputFile.getAbsolutePath());
        f.x.d.k.c_2 video = KeyboardHelper.createDataSource(w.getApplicationContext(),
                inputFile.getAbsolutePath());

        f.x.d.k.b tr = new f.x.d.k.b(video, TimeUnit.MILLISECONDS.toMicros(start), TimeUnit.MILLISECONDS.toMicros(end));
        // The trimmed source is added to both b_3 and c.
        videoComposer.b_3.add(tr);
        videoComposer.c.add(tr);
        videoComposer.d = new VideoTrimListener(w, completer, inputFile, outputFile);

        // This encoder block matches the ones in MergeVideosJob and VideoSpeed2Job, so change them
        // together. Output is video/avc.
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
