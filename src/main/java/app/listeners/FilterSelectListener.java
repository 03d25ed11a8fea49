/*
 * Applies the filter chosen in FilterActivity's list to the preview player. The selected
 * FilterType is saved in the view model, mapped to a new GPU video filter by its ordinal, and set
 * on the GPUPlayerView with id player. Some filters get fixed strengths before use.
 */
package app.listeners;

import com.daasuu.gpuv.egl.filter.GlBrightnessFilter;
import com.daasuu.gpuv.egl.filter.GlExposureFilter;
import com.daasuu.gpuv.egl.filter.GlFilter;
import com.daasuu.gpuv.egl.filter.GlGammaFilter;
import com.daasuu.gpuv.egl.filter.GlGrayScaleFilter;
import com.daasuu.gpuv.egl.filter.GlHazeFilter;
import com.daasuu.gpuv.egl.filter.GlInvertFilter;
import com.daasuu.gpuv.egl.filter.GlMonochromeFilter;
import com.daasuu.gpuv.egl.filter.GlPixelationFilter;
import com.daasuu.gpuv.egl.filter.GlPosterizeFilter;
import com.daasuu.gpuv.egl.filter.GlSepiaFilter;
import com.daasuu.gpuv.egl.filter.GlSharpenFilter;
import com.daasuu.gpuv.egl.filter.GlSolarizeFilter;
import com.daasuu.gpuv.egl.filter.GlVignetteFilter;
import com.daasuu.gpuv.player.GPUPlayerView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.FilterActivity;

import app.filter.FilterAdapter;
import app.filter.FilterType;

import java.util.Objects;

public final class FilterSelectListener implements FilterAdapter.OnFilterSelectedListener {
    public final FilterActivity activity;

    public FilterSelectListener(FilterActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a fresh filter object, so nothing carries over between selections and the
     * previous filter is simply replaced on the view.
     */
    @Override
    public final void onFilterSelected(FilterType filterType) {
        FilterActivity activity = this.activity;
        Objects.requireNonNull(activity);
        filterType.name();
        GPUPlayerView playerView = activity.findViewById(R.id.player);
        // The view model keeps the chosen type on its own; the player only receives the built
        // filter at the end.
        activity.viewModel.selectedFilter = filterType;
        GlFilter filter;
        // The filter is chosen by the position of the type in FilterType.
        switch (filterType.ordinal()) {
            // Reordering or inserting FilterType constants shifts every case below, since the
            // cases key on ordinals, not names.
            case 1: {
                GlBrightnessFilter tuned = new GlBrightnessFilter();
                tuned.setBrightness(0.2F);
                filter = tuned;
                break;
            }
            case 2:
                filter = new GlExposureFilter();
                break;
            case 3: {
                GlGammaFilter tuned = new GlGammaFilter();
                tuned.setGamma(2.0F);
                filter = tuned;
                break;
            }
            case 4:
                filter = new GlGrayScaleFilter();
                break;
            case 5: {
                GlHazeFilter tuned = new GlHazeFilter();
                tuned.setDistance(-0.5F);
                filter = tuned;
                break;
            }
            case 6:
                filter = new GlInvertFilter();
                break;
            case 7:
                filter = new GlMonochromeFilter();
                break;
            case 8: {
                GlPixelationFilter tuned = new GlPixelationFilter();
                tuned.setPixel(5.0F);
                filter = tuned;
                break;
            }
            case 9:
                filter = new GlPosterizeFilter();
                break;
            case 10:
                filter = new GlSepiaFilter();
                break;
            case 11: {
                GlSharpenFilter tuned = new GlSharpenFilter();
                tuned.setSharpness(1.0F);
                filter = tuned;
                break;
            }
            case 12:
                filter = new GlSolarizeFilter();
                break;
            case 13:
                filter = new GlVignetteFilter();
                break;
            // Ordinal 0, and any ordinal above 13, lands here and gets the base GlFilter.
            default:
                filter = new GlFilter();
        }
        // Setting a new filter replaces the one on the view; e.g. choosing ordinal 8 after ordinal
        // 1 swaps the brightness filter for pixelation with setPixel(5.0).
        playerView.setGlFilter(filter);
    }
}
