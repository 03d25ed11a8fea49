/*
 * Reads the input video's size, scales it to fit 960 pixels while keeping its aspect ratio, rounds
 * both sides up to even numbers and derives the bitrate from the area. It then maps the filter
 * name in the worker's input data to one GPU filter by enum ordinal, attaches a listener holding
 * the completer and starts the composer. The outcome reaches the worker's future from the
 * listener, and attachCompleter returns null right away.
 */
package app.video;

import android.util.Size;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.daasuu.mp4compose.VideoFormatMimeType;
import com.daasuu.mp4compose.composer.Mp4Composer;
import com.daasuu.mp4compose.filter.GlBrightnessFilter;
import com.daasuu.mp4compose.filter.GlExposureFilter;
import com.daasuu.mp4compose.filter.GlGammaFilter;
import com.daasuu.mp4compose.filter.GlGrayScaleFilter;
import com.daasuu.mp4compose.filter.GlHazeFilter;
import com.daasuu.mp4compose.filter.GlInvertFilter;
import com.daasuu.mp4compose.filter.GlMonochromeFilter;
import com.daasuu.mp4compose.filter.GlPixelationFilter;
import com.daasuu.mp4compose.filter.GlPosterizeFilter;
import com.daasuu.mp4compose.filter.GlSepiaFilter;
import com.daasuu.mp4compose.filter.GlSharpenFilter;
import com.daasuu.mp4compose.filter.GlSolarizeFilter;
import com.daasuu.mp4compose.filter.GlVignetteFilter;
import com.zenmemex.shortvideos.workers.VideoFilterWorker;

import app.filter.FilterType;

import common.util.KeyboardHelper;

import java.io.File;

/**
 * Applies the selected filter to a video, scaling it down to at most 960 pixels on its longer side.
 */
public final class VideoFilterJob implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    public final VideoFilterWorker worker;
    public final File inputFile;
    public final File outputFile;

    public VideoFilterJob(VideoFilterWorker worker, File inputFile, File outputFile) {
        this.worker = worker;
        this.inputFile = inputFile;
        this.outputFile = outputFile;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        Size size = KeyboardHelper.getVideoSize(inputFile.getAbsolutePath());

        int width = size.getWidth();
        int height = size.getHeight();
        int maxDimension = 960;
        // A 1920x1080 input becomes 960x540 (960*1080/1920) and a 1080x1920 one becomes 540x960.
        // Equal sides take the else branch and both become 960. Inputs within 960 on both sides
        // keep their size.
        if (width > maxDimension || height > maxDimension) {
            if (width > height) {
                // Multiplying before dividing keeps the ratio; the integer division truncates and
                // can leave an odd side, as 1000x999 gives height 959.
                height = maxDimension * height / width;
                width = maxDimension;
            } else {
                width = maxDimension * width / height;
                height = maxDimension;
            }
        }

        // The encoder needs even dimensions.
        if (width % 2 != 0) {
            // Rounding up never pushes a side past 960, since any odd side is at most 959; 959
            // becomes 960.
            width += 1;
        }
        if (height % 2 != 0) {
            height += 1;
        }

        Mp4Composer mediaTranscoder = new Mp4Composer(inputFile.getAbsolutePath(), outputFile.getAbsolutePath());
        // Bitrate is width times height times 2.1, so a 960x540 output gets 1088640.
        mediaTranscoder.videoBitrate((int) (width * 2.1 * height));
        mediaTranscoder.size(width, height);

        // valueOf throws IllegalArgumentException for a name that is not a FilterType constant,
        // and NullPointerException if the "filter" key is absent and getString gives null.
        FilterType filterType = FilterType.valueOf(worker.getInputData().getString("filter"));
        // Cases follow the declaration order of FilterType; any other value applies no filter.
        switch (filterType.ordinal()) {
            // Ordinal 0 and any ordinal above 13 land here and set no filter.
            default:
                break;
            // Adding or moving a FilterType constant shifts these ordinals and changes which
            // filter each name selects.
            case 1: {
                GlBrightnessFilter filter = new GlBrightnessFilter();
                // Filters that get no setter call in these cases keep the library's default
                // settings.
                filter.setBrightness(0.2F);
                mediaTranscoder.filter(filter);
                break;
            }
            case 2: {
                GlExposureFilter filter = new GlExposureFilter();
                mediaTranscoder.filter(filter);
                break;
            }
            case 3: {
                GlGammaFilter filter = new GlGammaFilter();
                filter.setGamma(2.0F);
                mediaTranscoder.filter(filter);
                break;
            }
            case 4: {
                GlGrayScaleFilter filter = new GlGrayScaleFilter();
                mediaTranscoder.filter(filter);
                break;
            }
            case 5: {
                GlHazeFilter filter = new GlHazeFilter();
                filter.setDistance(-0.5F);
                mediaTranscoder.filter(filter);
                break;
            }
            case 6: {
                GlInvertFilter filter = new GlInvertFilter();
                mediaTranscoder.filter(filter);
                break;
            }
            case 7: {
                GlMonochromeFilter filter = new GlMonochromeFilter();
                mediaTranscoder.filter(filter);
                break;
            }
            case 8: {
                GlPixelationFilter filter = new GlPixelationFilter();
                mediaTranscoder.filter(filter);
                break;
            }
            case 9: {
                GlPosterizeFilter filter = new GlPosterizeFilter();
                mediaTranscoder.filter(filter);
                break;
            }
            case 10: {
                GlSepiaFilter filter = new GlSepiaFilter();
                mediaTranscoder.filter(filter);
                break;
            }
            case 11: {
                GlSharpenFilter filter = new GlSharpenFilter();
                filter.setSharpness(1.0F);
                mediaTranscoder.filter(filter);
                break;
            }
            case 12: {
                GlSolarizeFilter filter = new GlSolarizeFilter();
                mediaTranscoder.filter(filter);
                break;
            }
            case 13: {
                GlVignetteFilter filter = new GlVignetteFilter();
                mediaTranscoder.filter(filter);
                break;
            }
        }

        // The listener holds the completer and the output file, so the worker's result is set from
        // its callbacks.
        mediaTranscoder.listener(new VideoFilterListener(worker, completer, outputFile));
        mediaTranscoder.videoFormatMimeType(VideoFormatMimeType.AVC);
        // start runs the composition in the background and returns at once.
        mediaTranscoder.start();
        return null;
    }
}
