/*
 * Slider label formatter with a shared INSTANCE that shows a value as whole milliseconds after
 * subtracting 2500.
 */
package app.listeners;

import com.google.android.material.slider.LabelFormatter;

import java.util.Locale;

public final class PanSliderLabelFormatter implements LabelFormatter {
  public static final PanSliderLabelFormatter INSTANCE = new PanSliderLabelFormatter();

  /**
   * The cast truncates before subtracting, so 3000.9 shows as 500ms and 0 shows as -2500ms.
   */
  @Override public final String getFormattedValue(float value) {
    // slider values are shifted by 2500 ms
    return String.format(Locale.US, "%dms", (int) value - 2500);
  }
}
