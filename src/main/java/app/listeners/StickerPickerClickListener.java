/*
 * Click handler that opens the sticker picker screen for a result, launched from the recorder
 * activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenmemex.shortvideos.activities.RecorderActivity;
import com.zenmemex.shortvideos.activities.StickerPickerActivity;

import java.util.Objects;

public final class StickerPickerClickListener implements View.OnClickListener {
  public final RecorderActivity activity;

  public StickerPickerClickListener(RecorderActivity recorderActivity) {
    this.activity = recorderActivity;
  }

  @Override
  public final void onClick(View view) {
    FragmentActivity activity = this.activity;
    Objects.requireNonNull(activity);
    // The picked sticker returns to the recorder's onActivityResult under request code 60607.
    activity.startActivityForResult(new Intent(activity, StickerPickerActivity.class), 60607);
  }
}
