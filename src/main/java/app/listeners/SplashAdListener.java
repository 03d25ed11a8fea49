package app.listeners;

import android.graphics.drawable.Drawable;

import com.zenmemex.shortvideos.activities.SplashActivity;

public class SplashAdListener extends d.h0.a.a.b {
  public final SplashActivity.AnimationHandler host;

  @Override
  public void a(Drawable drawable) {
    SplashActivity activity = this.host.activity;
    // Flag set before continueIfReady, so the activity sees the animation as finished.
    activity.splashState.animationDone = true;
    activity.continueIfReady();
  }

  public SplashAdListener(SplashActivity.AnimationHandler host) {
    this.host = host;
  }
}
