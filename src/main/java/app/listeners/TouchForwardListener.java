package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.munon.turboimageview.TurboImageView;
import com.zenmemex.shortvideos.activities.RecorderActivity;

/**
 * Forwards every touch on the host view to the TurboImageView and returns whether that view
 * consumed it.
 */
public final class TouchForwardListener implements View.OnTouchListener {
    public final TurboImageView view;
    public TouchForwardListener(TurboImageView view) {
        this.view = view;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TurboImageView view2 = this.view;
        int requestCode = RecorderActivity.requestCode;
        return view2.dispatchTouchEvent(motionEvent);
    }
}
