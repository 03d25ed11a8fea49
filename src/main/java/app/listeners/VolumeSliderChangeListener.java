/*
 * Writes each slider value into the view model's video volume, whether the change came from the
 * user or from code.
 */
package app.listeners;

import com.zenmemex.shortvideos.activities.VolumeActivity;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class VolumeSliderChangeListener implements Slider.OnChangeListener {
  public final VolumeActivity activity;

  @Override public final void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
    // The value stays on the slider's scale, and the readers of this value divide it by 100.
    activity.viewModel.videoVolume.setValue(value);
  }

  public VolumeSliderChangeListener(VolumeActivity activity) {
    this.activity = activity;
  }
}
