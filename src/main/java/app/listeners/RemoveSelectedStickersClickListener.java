package app.listeners;

import android.view.View;

import com.munon.turboimageview.TurboImageView;
import com.zenmemex.shortvideos.activities.RecorderActivity;

/**
 * Deletes every selected sticker and hides emptyView once none remain.
 */
public final class RemoveSelectedStickersClickListener implements View.OnClickListener {
  public final TurboImageView stickerView;
  public final View emptyView;

  @Override
  public final void onClick(View view) {
    TurboImageView turboImageView = this.stickerView;
    View view2 = this.emptyView;
    int i = RecorderActivity.requestCode;
    // Removes the selected stickers and redraws the view so they disappear.
    turboImageView.removeSelectedObject();
    // 8 is View.GONE. The view stays as it was while any object is left.
    if (turboImageView.getObjectCount() <= 0) {
      view2.setVisibility(8);
    }
  }

  public RemoveSelectedStickersClickListener(TurboImageView turboImageView, View view) {
    this.stickerView = turboImageView;
    this.emptyView = view;
  }
}
