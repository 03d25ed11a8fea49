package app.listeners;

import com.zenmemex.shortvideos.activities.VolumeActivity;

public final class VolumeSliderObserver implements d.r.u {
  public final VolumeActivity activity;

  @Override public final void onChanged(Object o) {
    Float volume = (Float) o;
    // Slider percent to player gain: 50 becomes 0.5.
    activity.player.x(volume / 100.0F);
  }

  public VolumeSliderObserver(VolumeActivity activity) {
    this.activity = activity;
  }
}
