package app.listeners;

import android.view.View;

import com.munon.turboimageview.TurboImageView;

/**
 * Deletes every selected sticker and hides emptyView once none remain.
 */
public final class RemoveSelectedStickersClickListener implements View.OnClickListener {
  public final TurboImageView stickerView;
  public final View emptyView;

  @Override
  public final void onClick(View view) {
    TurboImageView stickerView = this.stickerView;
    View emptyView = this.emptyView;
    // Removes the selected stickers and redraws the view so they disappear.
    stickerView.removeSelectedObject();
    // The view stays as it was while any object is left.
    if (stickerView.getObjectCount() <= 0) {
      emptyView.setVisibility(View.GONE);
    }
  }

  public RemoveSelectedStickersClickListener(TurboImageView stickerView, View emptyView) {
    this.stickerView = stickerView;
    this.emptyView = emptyView;
  }
}
