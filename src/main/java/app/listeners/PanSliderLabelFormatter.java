package app.listeners;

import java.util.Locale;

/**
 * Example: value 3000 is shown as 500ms, and 0 as -2500ms.
 */
public final class PanSliderLabelFormatter implements f.o.b.e.x.c_2 {
  public static final PanSliderLabelFormatter INSTANCE = new PanSliderLabelFormatter();

  @Override public final String a(float value) {
    // slider values are shifted by 2500 ms
    return String.format(Locale.US, "%dms", (int) value - 2500);
  }
}
