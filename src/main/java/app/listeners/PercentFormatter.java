package app.listeners;

import com.zenmemex.shortvideos.activities.VolumeActivity;

import java.util.Locale;

/**
 * Formats a slider value as a whole percentage.
 */
public final class PercentFormatter implements f.o.b.e.x.c_2 {
  public static final PercentFormatter INSTANCE = new PercentFormatter();

  @Override
  public final String a(float f) {
    int i = VolumeActivity.decimals;
    // The cast truncates, so 49.9 gives "49%". Locale.US keeps the digits fixed across device
    // locales.
    return String.format(Locale.US, "%d%%", new Object[]{Integer.valueOf((int) f)});
  }
}
