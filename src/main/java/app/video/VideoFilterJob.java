package app.video;

import android.util.Size;

import com.zenmemex.shortvideos.workers.VideoFilterWorker;

import app.filter.FilterType;

import common.util.KeyboardHelper;

import java.io.File;

/**
 * Applies the selected filter to a video, scaling it down to at most 960 pixels on its longer side.
 */
public final class VideoFilterJob implements d.g.a.d_2 {
    public final VideoFilterWorker worker;
    public final File inputFile;
    public final File outputFile;

    public VideoFilterJob(VideoFilterWorker w, File i, File o) {
        worker = w;
        inputFile = i;
        outputFile = o;
    }

    /**
     * Only starts the transcode and returns null. The outcome reaches completer through the
     * listener.
     */
    @Override
    public final Object a(d.g.a.b completer) {
        VideoFilterWorker w = this.worker;
        File i = this.inputFile;
        File o = this.outputFile;

        Size size = KeyboardHelper.getVideoSize(i.getAbsolutePath());

        int width = size.getWidth();
        int height = size.getHeight();
        int maxDimension = 960;
        // Scaling keeps the aspect ratio using integer division. For example, 1920x1080 becomes
        // 960x540, and 1080x1920 becomes 540x960. A square larger than 960 takes the else branch
        // and becomes 960x960.
        if (width > maxDimension || height > maxDimension) {
            if (width > height) {
                height = maxDimension * height / width;
                width = maxDimension;
            } else {
                width = maxDimension * width / height;
                height = maxDimension;
            }
        }

        // The encoder needs even dimensions.
        if (width % 2 != 0) {
            // Rounding up stays within 960 on the long side, since 960 is even. For example,
            // 1921x1080 scales to 960x539 and then to 960x540. An unscaled 641x481 becomes
            // 642x482.
            width += 1;
        }
        if (height % 2 != 0) {
            height += 1;
        }

        f.g.b.e.g_2 mediaTranscoder = new f.g.b.e.g_2(i.getAbsolutePath(), o.getAbsolutePath());
        // Set to width × 2.1 × height, with the fraction truncated. For example, 960x540 gives
        // 1088640.
        mediaTranscoder.e = (int) (width * 2.1 * height);
        mediaTranscoder.d = new Size(width, height);

        // valueOf throws IllegalArgumentException for a name not in FilterType and
        // NullPointerException for null.
        FilterType mFilterType = FilterType.valueOf(w.getInputData().e("filter"));
        // Cases follow the declaration order of FilterType; any other value applies no filter.
        switch (mFilterType.ordinal()) {
            // Ordinal 0 and any ordinal above 13 land here and leave c unset.
            default:
                break;
            case 1: {
                f.g.b.f.a filter = new f.g.b.f.a();
                filter.j = 0.2F;
                mediaTranscoder.c = filter;
                break;
            }
            case 2: {
                f.g.b.f.b filter = new f.g.b.f.b();
                mediaTranscoder.c = filter;
                break;
            }
            case 3: {
                f.g.b.f.d_2 filter = new f.g.b.f.d_2();
                filter.j = 2.0F;
                mediaTranscoder.c = filter;
                break;
            }
            case 4: {
                f.g.b.f.e_2 filter = new f.g.b.f.e_2();
                mediaTranscoder.c = filter;
                break;
            }
            case 5: {
                f.g.b.f.f_2 filter = new f.g.b.f.f_2();
                filter.k = -0.5F;
                mediaTranscoder.c = filter;
                break;
            }
            case 6: {
                f.g.b.f.g_2 filter = new f.g.b.f.g_2();
                mediaTranscoder.c = filter;
                break;
            }
            case 7: {
                f.g.b.f.h_2 filter = new f.g.b.f.h_2();
                mediaTranscoder.c = filter;
                break;
            }
            case 8: {
                f.g.b.f.j_2 filter = new f.g.b.f.j_2();
                mediaTranscoder.c = filter;
                break;
            }
            case 9: {
                f.g.b.f.k_2 filter = new f.g.b.f.k_2();
                mediaTranscoder.c = filter;
                break;
            }
            case 10: {
                f.g.b.f.l_2 filter = new f.g.b.f.l_2();
                mediaTranscoder.c = filter;
                break;
            }
            case 11: {
                f.g.b.f.m_2 filter = new f.g.b.f.m_2();
                filter.l = 1.0F;
                mediaTranscoder.c = filter;
                break;
            }
            case 12: {
                f.g.b.f.n_2 filter = new f.g.b.f.n_2();
                mediaTranscoder.c = filter;
                break;
            }
            case 13: {
                f.g.b.f.o_2 filter = new f.g.b.f.o_2();
                mediaTranscoder.c = filter;
                break;
            }
        }

        mediaTranscoder.g = new VideoFilterListener(w, completer, o);
        // Output is encoded as AVC whichever filter is chosen.
        mediaTranscoder.k = f.g.b.d_2.AVC;
        mediaTranscoder.b();
        return null;
    }
}
