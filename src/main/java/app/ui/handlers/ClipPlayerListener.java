package app.ui.handlers;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.zenmemex.shortvideos.R;

/**
 * Follows a clip page's player: the spinner while buffering, the screenshot until the first frame,
 * the retry view on an error, and the move to the next page at the end when auto-scroll is on.
 */
public final class ClipPlayerListener implements Player.Listener {
    public final ClipDetailFragment fragment;
    public final boolean autoScroll;

    public ClipPlayerListener(ClipDetailFragment fragment, boolean autoScroll) {
        this.fragment = fragment;
        this.autoScroll = autoScroll;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        View loading = fragment.requireView().findViewById(R.id.loading);
        // Posting through the page's handler lets onPause cancel changes still pending. Every
        // state but buffering hides the spinner, e.g. READY, ENDED and IDLE.
        fragment.handler.post(state == Player.STATE_BUFFERING ? new ShowViewRunnable(loading) : new HideViewRunnable(loading));
        // The page's player only stops at the end with auto-scroll on; otherwise it repeats the
        // clip.
        if (state == Player.STATE_ENDED && autoScroll) {
            fragment.handler.post(AutoScrollRunnable.INSTANCE);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        // The screenshot covers the video until a frame is drawn.
        fragment.handler.post(new HideViewRunnable(fragment.requireView().findViewById(R.id.screenshot)));
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Shown at once. retry() hides it again and prepares the same player.
        fragment.requireView().findViewById(R.id.error).setVisibility(View.VISIBLE);
    }
}
