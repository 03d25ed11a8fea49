/*
 * Copies the range slider's two thumb values into the trimmer's start and end, in milliseconds,
 * and redraws the range on every change.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;
import com.zenmemex.shortvideos.activities.TrimmerActivity;

import java.util.List;

/**
 * Keeps the trimmer's range in step with the slider's two thumbs (milliseconds).
 */
public final class TrimRangeChangeListener implements RangeSlider.OnChangeListener {
    public final TrimmerActivity activity;

    public TrimRangeChangeListener(TrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChange(@NonNull RangeSlider slider, float value, boolean fromUser) {
        // Both thumbs are read instead of the value argument, which carries only the thumb that
        // moved.
        List<Float> values = slider.getValues();
        // longValue truncates the float, so 1234.9 becomes 1234 ms.
        activity.startMillis = values.get(0).longValue();
        activity.endMillis = values.get(1).longValue();
        activity.showRange();
    }
}
