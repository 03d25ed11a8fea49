/*
 * Touch handler that hands each touch on its view straight to the sticker view.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.munon.turboimageview.TurboImageView;

public final class TouchForwardListener implements View.OnTouchListener {
    public final TurboImageView stickerView;
    public TouchForwardListener(TurboImageView stickerView) {
        this.stickerView = stickerView;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TurboImageView stickerView = this.stickerView;
        // Returning the sticker's result means the touch counts as consumed only if the sticker
        // used it.
        return stickerView.dispatchTouchEvent(motionEvent);
    }
}
