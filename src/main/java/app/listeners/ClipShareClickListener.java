package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

import java.util.Objects;

/**
 * The solo button of the duet / solo sheet: records with the clip's sound.
 */
public final class ClipShareClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetBehavior sheet;
    public final Clip clip;

    public ClipShareClickListener(MainActivity activity, BottomSheetBehavior sheet, Clip clip) {
        this.activity = activity;
        this.sheet = sheet;
        this.clip = clip;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        BottomSheetBehavior sheet = this.sheet;
        Clip clip = this.clip;
        Objects.requireNonNull(activity);
        // The sheet is collapsed before recording starts.
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // false: not a duet
        activity.startRecording(clip, false);
    }
}
