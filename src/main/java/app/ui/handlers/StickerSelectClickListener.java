package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.activities.StickerPickerActivity;
import com.zenmemex.shortvideos.data.models.Sticker;

public final class StickerSelectClickListener implements View.OnClickListener {
    @NonNull public final StickerPickerFragment.StickerAdapter holder;
    @NonNull public final Sticker sticker;

    public StickerSelectClickListener(@NonNull StickerPickerFragment.StickerAdapter holder, @NonNull Sticker sticker) {
        this.holder = holder;
        this.sticker = sticker;
    }

    /**
     * -1 is Activity.RESULT_OK. The caller must read the result under the same "sticker" key. The
     * picker activity finishes straight after setting the result.
     */
    @Override public final void onClick(View view) {
        StickerPickerFragment.StickerAdapter holder = this.holder;
        Sticker sticker = this.sticker;
        StickerPickerFragment s = holder.fragment;
        // The hosting activity must be a StickerPickerActivity.
        StickerPickerActivity activity = (StickerPickerActivity) s.requireActivity();
        Intent data = new Intent();
        data.putExtra("sticker", sticker);
        activity.setResult(-1, data);
        activity.finish();
    }
}
