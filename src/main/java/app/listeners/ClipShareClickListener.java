package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

import java.util.Objects;

/**
 * Shares the clip from the bottom sheet.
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
        // K(4) is called on the sheet before shareClip runs.
        sheet.K(4);
        // false is passed as the second shareClip argument on every click from this sheet.
        activity.shareClip(clip, false);
    }
}
