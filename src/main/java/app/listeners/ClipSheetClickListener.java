package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

/**
 * The sharing sheet's "other" button for a clip: collapses the sheet, then shares through the
 * system chooser (target null).
 */
public final class ClipSheetClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetBehavior sheet;
    public final Clip clip;
    public ClipSheetClickListener(MainActivity activity, BottomSheetBehavior sheet, Clip clip) {
        this.activity = activity;
        this.sheet = sheet;
        this.clip = clip;
    }
    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        BottomSheetBehavior sheet = this.sheet;
        Clip clip = this.clip;
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        activity.shareClip(clip, null);
    }
}
