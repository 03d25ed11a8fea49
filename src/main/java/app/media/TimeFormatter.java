/*
 * Formats durations as mm:ss and counts in a compact thousands-based form.
 */
package app.media;

import android.annotation.SuppressLint;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class TimeFormatter {
    public static String formatMinutesSeconds(long millis) {
        // Minutes and seconds are taken within the hour and minute, so hours are dropped: 3723000
        // ms gives 02:03.
        long minutesValue = TimeUnit.MILLISECONDS.toMinutes(millis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis));
        long secondsValue = TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        return String.format(Locale.US, "%02d:%02d", minutesValue, secondsValue);
    }

    @SuppressLint("DefaultLocale")
    public static String formatCompactCount(long count) {
        if (count < 1000) {
            return "" + count;
        }
        // exp is the power of 1000 below the count: 1500 gives exp 1 and "1.5 k", 2500000 gives
        // exp 2 and "2.5 M".
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f %c", count / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
    }
}
