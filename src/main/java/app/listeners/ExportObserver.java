/*
 * Hands an exported file to the activity for sharing once its background work reports success.
 * Every other state, failure and cancellation included, produces no action, so nothing here
 * reports an error.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.zenmemex.shortvideos.activities.MainActivity;

import java.io.File;
import java.util.Objects;

import app.filter.ShareTarget;

public final class ExportObserver implements Observer {
  public final MainActivity activity;
  public final File outputFile;
  public final ShareTarget shareTarget;

  @Override
  public final void onChanged(Object object) {
    MainActivity activity = this.activity;
    File outputFile = this.outputFile;
    ShareTarget shareTarget = this.shareTarget;
    WorkInfo workInfo = (WorkInfo) object;
    // With a null activity this throws NullPointerException on every update, before any state is
    // checked.
    Objects.requireNonNull(activity);
    if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
      activity.shareExportedFile(activity, outputFile, shareTarget);
    }
  }

  public ExportObserver(MainActivity activity, File outputFile, ShareTarget shareTarget) {
    this.activity = activity;
    this.outputFile = outputFile;
    this.shareTarget = shareTarget;
  }
}
