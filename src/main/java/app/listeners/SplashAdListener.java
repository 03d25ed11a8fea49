/*
 * When the splash animation ends, records this in the activity's splash state and lets the
 * activity check whether it can continue.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.zenmemex.shortvideos.activities.SplashActivity;

public class SplashAdListener extends Animatable2Compat.AnimationCallback {
  public final SplashActivity.AnimationHandler host;

  @Override
  public void onAnimationEnd(Drawable drawable) {
    SplashActivity activity = this.host.activity;
    // Set before continueIfReady so that check already sees the animation as done.
    activity.splashState.animationDone = true;
    activity.continueIfReady();
  }

  public SplashAdListener(SplashActivity.AnimationHandler host) {
    this.host = host;
  }
}
