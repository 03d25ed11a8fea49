package app.listeners;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.zenmemex.shortvideos.activities.VolumeActivity;

/**
 * Keeps the song volume (percent) and the song's preview loudness in step with its slider.
 */
public final class AudioVolumeChangeListener implements Slider.OnChangeListener {
    public final VolumeActivity activity;

    public AudioVolumeChangeListener(VolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        activity.viewModel.audioVolume.setValue(value);
        // setVolume takes 0 to 1 per channel. So 50 on the slider becomes 0.5 on both left and
        // right.
        activity.songPlayer.setVolume(value / 100.0F, value / 100.0F);
    }
}
