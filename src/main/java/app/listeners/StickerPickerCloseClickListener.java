/*
 * Close button handler for the sticker picker: a click finishes StickerPickerActivity and returns
 * to the previous screen.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.StickerPickerActivity;

public final class StickerPickerCloseClickListener implements View.OnClickListener {
    public final StickerPickerActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public StickerPickerCloseClickListener(StickerPickerActivity activity) {
        this.activity = activity;
    }
}
