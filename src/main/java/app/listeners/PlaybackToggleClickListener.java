package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.PanAudioActivity;

/**
 * Toggles playback.
 */
public final class PlaybackToggleClickListener implements View.OnClickListener {
  public final PanAudioActivity activity;

  @Override
  public final void onClick(View view) {
    PanAudioActivity panAudioActivity = this.activity;
    // While playing, playback is paused. Otherwise the activity's play() runs rather than a call
    // on playback.
    if (panAudioActivity.playback.getPlayWhenReady()) {
      panAudioActivity.playback.setPlayWhenReady(false);
    } else {
      panAudioActivity.play();
    }
  }

  public PlaybackToggleClickListener(PanAudioActivity panAudioActivity) {
    this.activity = panAudioActivity;
  }
}
