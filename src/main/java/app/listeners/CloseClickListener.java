/*
 * Finishes the interstitial ad activity it was built with when the attached view is clicked, which
 * closes that screen.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.InterstitialAdActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final InterstitialAdActivity activity;

    public CloseClickListener(InterstitialAdActivity interstitialAdActivity) {
        activity = interstitialAdActivity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
