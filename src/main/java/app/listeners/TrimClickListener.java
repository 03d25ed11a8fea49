/*
 * Validates the selected trim span and, when it fits, starts a background trim. Playback stops and
 * a blocking spinner shows. A work request then receives the input path, a new cache file as
 * output, and the start and end times. An observer is given the dialog and the output file to
 * react to the work's state. A span outside the bounds gets a toast instead.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.TrimmerActivity;
import com.zenmemex.shortvideos.workers.VideoTrimmerWorker3;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.navigation.actions.TimeConstants;
import app.media.CacheFiles;

public final class TrimClickListener implements View.OnClickListener {
  public final TrimmerActivity activity;

  @Override
  public final void onClick(View view) {
    String message;
    TrimmerActivity trimmerActivity = this.activity;
    // Both bounds are in milliseconds, so a start of 2000 and an end of 9500 give 7500.
    long duration = trimmerActivity.endMillis - trimmerActivity.startMillis;
    long maxDuration = TimeConstants.MAX_DURATION_MILLIS;
    if (duration > maxDuration) {
      // The limit is shown in whole seconds, and toSeconds truncates, so 15500 would show as 15.
      message = trimmerActivity.getString(R.string.message_trim_too_long, Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(maxDuration)));
    } else {
      long minDuration = TimeConstants.MIN_DURATION_MILLIS;
      if (duration < minDuration) {
        message = trimmerActivity.getString(R.string.message_trim_too_short, Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(minDuration)));
      } else {
        // Paused before the dialog appears, so the preview does not keep playing while the trim
        // runs.
        trimmerActivity.player.setPlayWhenReady(false);
        KProgressHUD progressDialog = new KProgressHUD(trimmerActivity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel(trimmerActivity.getString(R.string.progress_title));
        progressDialog.setCancellable(false);
        progressDialog.show();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(trimmerActivity);
        File file = CacheFiles.createCacheFile(trimmerActivity.getCacheDir(), ".mp4");
        HashMap<String, Object> input = new HashMap<>();
        input.put("input", trimmerActivity.inputPath);
        input.put("output", file.getAbsolutePath());
        // Cast to long so the start and end are stored as Long values in the work data.
        input.put("start", (long) trimmerActivity.startMillis);
        input.put("end", (long) trimmerActivity.endMillis);
        Data inputData = new Data.Builder().putAll(input).build();
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(VideoTrimmerWorker3.class);
        builder.setInputData(inputData);
        WorkRequest request = builder.build();
        workManager.enqueue(request);
        // Observed with the activity as lifecycle owner, so updates stop once the activity is
        // destroyed.
        workManager.getWorkInfoByIdLiveData(request.getId()).observe(trimmerActivity, new TrimResultObserver(trimmerActivity, progressDialog, file));
        return;
      }
    }
    // Only reached when a length check failed, because the success path returns.
    Toast.makeText(trimmerActivity, message, Toast.LENGTH_SHORT).show();
  }

  public TrimClickListener(TrimmerActivity trimmerActivity) {
    this.activity = trimmerActivity;
  }
}
