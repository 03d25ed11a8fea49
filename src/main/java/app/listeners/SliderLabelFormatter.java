/*
 * Formats slider values by truncating the float to a long and passing it to
 * TimeFormatter.formatMinutesSeconds, so 12.9 is formatted as 12. One shared instance is exposed.
 */
package app.listeners;

import com.google.android.material.slider.LabelFormatter;

import app.media.TimeFormatter;

public final class SliderLabelFormatter implements LabelFormatter {
    public static final SliderLabelFormatter instance = new SliderLabelFormatter();

    public SliderLabelFormatter() {

    }

    @Override
    public final String getFormattedValue(final float value) {
        return TimeFormatter.formatMinutesSeconds((long) value);
    }
}
