package app.listeners;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.zenmemex.shortvideos.activities.MainActivity;

import java.io.File;
import java.util.Objects;

import app.filter.ShareTarget;

/**
 * Observes work state for an export and shares the output file once the work succeeds.
 */
public final class ExportObserver implements Observer {
  public final MainActivity activity;
  public final File outputFile;
  public final ShareTarget exportTarget;

  @Override
  public final void onChanged(Object object) {
    MainActivity mainActivity = this.activity;
    File file = this.outputFile;
    ShareTarget shareTarget = this.exportTarget;
    WorkInfo workInfo = (WorkInfo) object;
    Objects.requireNonNull(mainActivity);
    // Only SUCCEEDED shares. Failed, cancelled or still-running work does nothing here.
    if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
      mainActivity.shareExportedFile(mainActivity, file, shareTarget);
    }
  }

  public ExportObserver(MainActivity mainActivity, File file, ShareTarget shareTarget) {
    this.activity = mainActivity;
    this.outputFile = file;
    this.exportTarget = shareTarget;
  }
}
