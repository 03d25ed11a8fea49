package app.listeners;

import com.zenmemex.shortvideos.activities.VolumeActivity;

import f.o.b.e.x.a;

public final class VolumeSliderChangeListener implements a {
  public final VolumeActivity activity;

  @Override public final void a(Object o, float value, boolean fromUser) {
    // Updates the video volume on every change; fromUser is ignored.
    activity.viewModel.videoVolume.i(value);
  }

  public VolumeSliderChangeListener(VolumeActivity activity) {
    this.activity = activity;
  }
}
