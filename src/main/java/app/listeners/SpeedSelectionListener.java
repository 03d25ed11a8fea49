/*
 * Keeps the five speed radio buttons mutually exclusive and records the chosen playback speed in
 * the activity's recording state.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;

public final class SpeedSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final RecorderActivity activity;
    public final RadioButton speed05Button;
    public final RadioButton speed075Button;
    public final RadioButton speed1Button;
    public final RadioButton speed15Button;
    public final RadioButton speed2Button;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Uncheck every other speed button and pick the speed of the checked one
        float speed;
        // speed starts at 1.0 unless 0.5x is checked. Each later check can only overwrite it, so
        // only the checked button's value remains. For 1.5x, the first test gives 1.0, the 1.5x
        // test sets 1.5, and the 2x test leaves it unchanged.
        if (checkedId != R.id.speed05x) {
            speed05Button.setChecked(false);
            speed = 1.0F;
        } else {
            speed = 0.5F;
        }
        if (checkedId != R.id.speed075x) {
            speed075Button.setChecked(false);
        } else {
            speed = 0.75F;
        }
        // No assignment is needed here, because the first test already set 1.0.
        if (checkedId != R.id.speed1x) {
            speed1Button.setChecked(false);
        }
        if (checkedId != R.id.speed15x) {
            speed15Button.setChecked(false);
        } else {
            speed = 1.5F;
        }
        if (checkedId != R.id.speed2x) {
            speed2Button.setChecked(false);
        } else {
            speed = 2.0F;
        }
        // An id that matches no button unchecks all five buttons and stores 1.0.
        activity.recording.speed = speed;
    }

    public SpeedSelectionListener(RecorderActivity activity, RadioButton speed05Button, RadioButton speed075Button, RadioButton speed1Button, RadioButton speed15Button, RadioButton speed2Button) {
        this.activity = activity;
        this.speed05Button = speed05Button;
        this.speed075Button = speed075Button;
        this.speed1Button = speed1Button;
        this.speed15Button = speed15Button;
        this.speed2Button = speed2Button;
    }
}
