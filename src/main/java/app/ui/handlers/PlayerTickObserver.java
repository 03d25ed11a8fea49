package app.ui.handlers;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.fragments.PlayerSliderFragment;

public final class PlayerTickObserver implements h.b.a.e.b {
    @NonNull public final PlayerSliderFragment fragment;
    @NonNull public final Runnable callback;

    public PlayerTickObserver(@NonNull PlayerSliderFragment fragment, @NonNull Runnable callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override public final void a(Object object) {
        PlayerSliderFragment fragment = this.fragment;
        Runnable r = this.callback;
        f.s.a.b.a event = (f.s.a.b.a) object;
        int position = event.b;
        // Post-increment compares the old count. With an interval of 3, counts 0 to 3 pass and the
        // fourth event posts the callback 250 ms later, then resets to 0.
        if ((fragment.tickState.tickCount++) >= fragment.sliderConfig.settings.getInterval()) {
            fragment.tickState.tickCount = 0;
            fragment.handler.postDelayed(r, 250L);
        }
    }
}
