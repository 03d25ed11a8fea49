/*
 * Slider label formatter that shows the value as a whole-number percentage.
 */
package app.listeners;

import com.google.android.material.slider.LabelFormatter;

import java.util.Locale;

public final class PercentFormatter implements LabelFormatter {
  public static final PercentFormatter INSTANCE = new PercentFormatter();

  @Override
  public final String getFormattedValue(float value) {
    // The int cast truncates toward zero, so 42.9 reads as 42%. Locale.US keeps the digits ASCII.
    return String.format(Locale.US, "%d%%", new Object[]{Integer.valueOf((int) value)});
  }
}
