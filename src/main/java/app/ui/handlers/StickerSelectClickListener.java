package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.activities.StickerPickerActivity;
import com.zenmemex.shortvideos.data.models.Sticker;

public final class StickerSelectClickListener implements View.OnClickListener {
    @NonNull public final StickerPickerFragment.StickerAdapter adapter;
    @NonNull public final Sticker sticker;

    public StickerSelectClickListener(@NonNull StickerPickerFragment.StickerAdapter adapter, @NonNull Sticker sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    /**
     * The result is RESULT_OK. The caller must read the result under the same "sticker" key. The
     * picker activity finishes straight after setting the result.
     */
    @Override public final void onClick(View view) {
        StickerPickerFragment.StickerAdapter adapter = this.adapter;
        Sticker sticker = this.sticker;
        StickerPickerFragment fragment = adapter.fragment;
        // The hosting activity must be a StickerPickerActivity.
        StickerPickerActivity activity = (StickerPickerActivity) fragment.requireActivity();
        Intent data = new Intent();
        data.putExtra("sticker", sticker);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
