/*
 * Applies each observed volume to the player, turning a 0 to 100 value into a fraction, so 50
 * becomes 0.5.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmemex.shortvideos.activities.VolumeActivity;

public final class VolumeSliderObserver implements Observer {
  public final VolumeActivity activity;

  @Override public final void onChanged(Object value) {
    Float volume = (Float) value;
    activity.player.setVolume(volume / 100.0F);
  }

  public VolumeSliderObserver(VolumeActivity activity) {
    this.activity = activity;
  }
}
