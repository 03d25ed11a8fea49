package app.listeners;

import com.otaliastudios.cameraview.CameraView;
import com.zenmemex.shortvideos.activities.RecorderActivity;

import app.filter.FilterAdapter;
import app.filter.FilterType;
import app.filters.ExposureFilter;
import app.filters.HazeFilter;
import app.filters.NoFilter;
import app.filters.PixelationFilter;
import app.filters.ThresholdFilter;
import f.x.b.v.a;

/**
 * Chooses the camera filter by FilterType ordinal, so reordering FilterType's constants changes
 * which filter each choice applies.
 */
public final class FilterSelectionListener implements FilterAdapter.OnFilterSelectedListener {
    public final RecorderActivity activity;

    @Override
    public final void onFilterSelected(FilterType filter) {
        CameraView cameraView;
        f.x.b.v.b selected;
        a configured;
        // There are three exits. Custom filter classes are set and return at once. Presets break
        // out of the switch to newInstance(). Adjusted filters break out of "configure" to the
        // end.
        configure:
        {
            f.x.b.v.c_2 preset;
            // Ordinal 0 and any ordinal above 13 fall to the NONE preset.
            switch (filter.ordinal()) {
                case 1: {
                    f.x.b.w.c_2 brightness = (f.x.b.w.c_2) f.x.b.v.c_2.BRIGHTNESS.newInstance();
                    configured = brightness;
                    // Each adjusted filter gets its parameter set before setFilter, inside its own
                    // case.
                    brightness.e = 1.2F;
                    break configure;
                }
                case 2:
                    cameraView = activity.cameraView;
                    selected = new ExposureFilter();
                    cameraView.setFilter(selected);
                    return;
                case 3: {
                    f.x.b.w.i_2 gamma = (f.x.b.w.i_2) f.x.b.v.c_2.GAMMA.newInstance();
                    configured = gamma;
                    gamma.e = 2.0F;
                    break configure;
                }
                case 4:
                    cameraView = activity.cameraView;
                    preset = f.x.b.v.c_2.GRAYSCALE;
                    break;
                case 5: {
                    HazeFilter haze = new HazeFilter();
                    configured = haze;
                    haze.intensity = -0.5F;
                    break configure;
                }
                case 6:
                    cameraView = activity.cameraView;
                    preset = f.x.b.v.c_2.INVERT_COLORS;
                    break;
                case 7:
                    cameraView = activity.cameraView;
                    selected = new NoFilter();
                    cameraView.setFilter(selected);
                    return;
                case 8: {
                    PixelationFilter pixelation = new PixelationFilter();
                    configured = pixelation;
                    pixelation.pixelSize = 5.0F;
                    break configure;
                }
                case 9:
                    cameraView = activity.cameraView;
                    preset = f.x.b.v.c_2.POSTERIZE;
                    break;
                case 10:
                    cameraView = activity.cameraView;
                    preset = f.x.b.v.c_2.SEPIA;
                    break;
                case 11: {
                    f.x.b.w.r_2 sharpness = (f.x.b.w.r_2) f.x.b.v.c_2.SHARPNESS.newInstance();
                    configured = sharpness;
                    sharpness.e = 0.25F;
                    break configure;
                }
                case 12:
                    cameraView = activity.cameraView;
                    selected = new ThresholdFilter();
                    cameraView.setFilter(selected);
                    return;
                case 13:
                    cameraView = activity.cameraView;
                    preset = f.x.b.v.c_2.VIGNETTE;
                    break;
                default:
                    cameraView = activity.cameraView;
                    preset = f.x.b.v.c_2.NONE;
                    break;
            }
            // Reached only through a plain switch break, where both preset and cameraView have
            // been assigned.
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
