/*
 * Counts the page-scroll events of the player slider and from time to time posts the given
 * callback on the fragment's handler. The gap comes from the interstitial ad's interval, and the
 * counter is kept in the view model, not in this object.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding4.viewpager2.PageScrollEvent;

import com.zenmemex.shortvideos.fragments.PlayerSliderFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class PlayerTickObserver implements Consumer {
    @NonNull public final PlayerSliderFragment fragment;
    @NonNull public final Runnable callback;

    public PlayerTickObserver(@NonNull PlayerSliderFragment fragment, @NonNull Runnable callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override public final void accept(Object value) {
        PlayerSliderFragment fragment = this.fragment;
        Runnable callback = this.callback;
        PageScrollEvent event = (PageScrollEvent) value;
        int position = event.getPosition();
        // The post-increment compares the old count. With an interval of 3, counts 0, 1 and 2
        // pass; the fourth event sees 3, resets to 0 and fires, so the callback runs once every
        // interval plus one events.
        if ((fragment.viewModel.tickCount++) >= fragment.interstitialAd.advertisement.getInterval()) {
            fragment.viewModel.tickCount = 0;
            // The callback runs 250 ms later on the handler's thread, not inside the scroll event.
            fragment.handler.postDelayed(callback, 250L);
        }
    }
}
