package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.TrimmerActivity;
import com.zenmemex.shortvideos.workers.VideoTrimmerWorker3;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.navigation.actions.TimeConstants;
import app.media.CacheFiles;

/**
 * Checks the trim length, then runs the trim as background work behind a progress dialog.
 */
public final class TrimClickListener implements View.OnClickListener {
  public final TrimmerActivity activity;

  @Override
  public final void onClick(View view) {
    String string;
    TrimmerActivity trimmerActivity = this.activity;
    // For example, start 3000 ms and end 15000 ms give 12000 ms.
    long duration = trimmerActivity.endMillis - trimmerActivity.startMillis;
    long maxDuration = TimeConstants.MAX_DURATION_MILLIS;
    // The comparisons are strict, so a length exactly at either limit passes.
    if (duration > maxDuration) {
      // toSeconds truncates, so a limit of 59999 ms would be shown as 59.
      string = trimmerActivity.getString(R.string.message_trim_too_long, Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(maxDuration)));
    } else {
      long minDuration = TimeConstants.MIN_DURATION_MILLIS;
      if (duration < minDuration) {
        string = trimmerActivity.getString(R.string.message_trim_too_short, Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(minDuration)));
      } else {
        // Playback is stopped before the trim starts.
        trimmerActivity.player.s0(false);
        f.t.a.e_2 progressDialog = new f.t.a.e_2(trimmerActivity);
        progressDialog.e(f.t.a.e_2.b.SPIN_INDETERMINATE);
        progressDialog.d(trimmerActivity.getString(R.string.progress_title));
        progressDialog.c(false);
        progressDialog.f();
        d.l0.w.l_2 workManager = d.l0.w.l_2.d(trimmerActivity);
        int counter = CacheFiles.counter;
        File file = CacheFiles.createCacheFile(trimmerActivity.getCacheDir(), ".mp4");
        // These keys are the names under which VideoTrimmerWorker3 receives its input.
        HashMap hashMap = new HashMap();
        hashMap.put("input", trimmerActivity.inputPath);
        hashMap.put("output", file.getAbsolutePath());
        hashMap.put("start", (long) trimmerActivity.startMillis);
        hashMap.put("end", (long) trimmerActivity.endMillis);
        d.l0.e_2 inputData = new d.l0.e_2(hashMap);
        d.l0.e_2.f(inputData);
        d.l0.t.a builder = new d.l0.n_2.a(VideoTrimmerWorker3.class);
        builder.b.e = inputData;
        d.l0.t request = (d.l0.n_2) builder.a();
        workManager.b(request);
        // Passes the dialog and the output file on to TrimResultObserver.
        workManager.e(request.a).f(trimmerActivity, new TrimResultObserver(trimmerActivity, progressDialog, file));
        return;
      }
    }
    // Only reached when a length check failed, because the success path returns. 0 is
    // Toast.LENGTH_SHORT.
    Toast.makeText(trimmerActivity, string, 0).show();
  }

  public TrimClickListener(TrimmerActivity trimmerActivity) {
    this.activity = trimmerActivity;
  }
}
