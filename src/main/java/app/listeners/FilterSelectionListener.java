/*
 * Applies the camera filter chosen in the recorder's filter list to the activity's CameraView. The
 * ordinal of the chosen FilterType selects one of three paths. Some filters are built and applied
 * at once, some come straight from a Filters preset, and some are built and given a fixed
 * parameter before a shared apply step. Each call sets exactly one filter.
 */
package app.listeners;

import com.otaliastudios.cameraview.CameraView;
import com.zenmemex.shortvideos.activities.RecorderActivity;

import app.filter.FilterAdapter;
import app.filter.FilterType;
import app.filters.ExposureFilter;
import app.filters.HazeFilter;
import app.filters.PixelationFilter;
import app.filters.ThresholdFilter;
import com.otaliastudios.cameraview.filter.BaseFilter;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.Filters;
import com.otaliastudios.cameraview.filter.NoFilter;
import com.otaliastudios.cameraview.filters.BrightnessFilter;
import com.otaliastudios.cameraview.filters.GammaFilter;
import com.otaliastudios.cameraview.filters.SharpnessFilter;

public final class FilterSelectionListener implements FilterAdapter.OnFilterSelectedListener {
    public final RecorderActivity activity;

    @Override
    public final void onFilterSelected(FilterType filter) {
        CameraView cameraView;
        Filter selected;
        BaseFilter configured;
        // The labeled block has two exits. break configure skips the preset code and lands on the
        // shared tail below with configured set. A plain break leaves only the switch and reaches
        // the preset lookup with preset set.
        configure:
        {
            Filters preset;
            // Cases 2, 7 and 12 build their filter directly and return at once, so they use
            // neither exit. For example, ordinal 3 creates a GammaFilter, sets its gamma to 2.0
            // and jumps to the tail, while ordinal 4 takes the GRAYSCALE preset.
            switch (filter.ordinal()) {
                case 1: {
                    BrightnessFilter brightness = (BrightnessFilter) Filters.BRIGHTNESS.newInstance();
                    configured = brightness;
                    brightness.setBrightness(1.2F);
                    break configure;
                }
                case 2:
                    cameraView = activity.cameraView;
                    selected = new ExposureFilter();
                    cameraView.setFilter(selected);
                    return;
                case 3: {
                    GammaFilter gamma = (GammaFilter) Filters.GAMMA.newInstance();
                    configured = gamma;
                    gamma.setGamma(2.0F);
                    break configure;
                }
                case 4:
                    cameraView = activity.cameraView;
                    preset = Filters.GRAYSCALE;
                    break;
                case 5: {
                    HazeFilter haze = new HazeFilter();
                    configured = haze;
                    haze.distance = -0.5F;
                    break configure;
                }
                case 6:
                    cameraView = activity.cameraView;
                    preset = Filters.INVERT_COLORS;
                    break;
                case 7:
                    cameraView = activity.cameraView;
                    selected = new NoFilter();
                    cameraView.setFilter(selected);
                    return;
                case 8: {
                    PixelationFilter pixelation = new PixelationFilter();
                    configured = pixelation;
                    pixelation.pixel = 5.0F;
                    break configure;
                }
                case 9:
                    cameraView = activity.cameraView;
                    preset = Filters.POSTERIZE;
                    break;
                case 10:
                    cameraView = activity.cameraView;
                    preset = Filters.SEPIA;
                    break;
                case 11: {
                    SharpnessFilter sharpness = (SharpnessFilter) Filters.SHARPNESS.newInstance();
                    configured = sharpness;
                    sharpness.setSharpness(0.25F);
                    break configure;
                }
                case 12:
                    cameraView = activity.cameraView;
                    selected = new ThresholdFilter();
                    cameraView.setFilter(selected);
                    return;
                case 13:
                    cameraView = activity.cameraView;
                    preset = Filters.VIGNETTE;
                    break;
                // Ordinal 0 and any ordinal above 13 land here and clear the effect with the NONE
                // preset.
                default:
                    cameraView = activity.cameraView;
                    preset = Filters.NONE;
                    break;
            }
            // Only the plain-break cases arrive here, and each of them has set both cameraView and
            // preset.
            selected = preset.newInstance();
            cameraView.setFilter(selected);
            return;
        }
        // A filter whose parameter was adjusted above
        cameraView = activity.cameraView;
        selected = configured;
        cameraView.setFilter(selected);
    }

    public FilterSelectionListener(RecorderActivity activity) {
        this.activity = activity;
    }
}
