/*
 * Toggles the recorder's flash between torch and off when the flash button is clicked, unless a
 * video is being recorded.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;

public final class FlashToggleClickListener implements View.OnClickListener {
    public final RecorderActivity activity;

    @Override
    public final void onClick(View view) {
        // Flash changes are refused while cameraView.isTakingVideo() is true, with the in-progress toast.
        if (activity.cameraView.isTakingVideo()) {
            Toast.makeText(activity, R.string.recorder_error_in_progress, Toast.LENGTH_SHORT).show();
        } else {
            // Switch between torch and off
            CameraView cameraView = activity.cameraView;
            Flash flash = cameraView.getFlash();
            Flash off = Flash.OFF;
            // Only OFF turns into TORCH. Any other current mode, such as ON or AUTO, switches to
            // OFF, so one click from such a mode ends at off, not torch.
            cameraView.setFlash(flash == off ? Flash.TORCH : off);
        }
    }

    public FlashToggleClickListener(RecorderActivity activity) {
        this.activity = activity;
    }
}
