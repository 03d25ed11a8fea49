/*
 * Reacts to the work that produces a recorded video. Any terminal state dismisses the activity's
 * loading dialog, and on success the flow splits on the URI. With a URI, the video file and a file
 * for the URI's path go to finishRecording. Without one, the filter screen opens with the song and
 * the video's absolute path, and the recorder finishes.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.zenmemex.shortvideos.activities.FilterActivity;
import com.zenmemex.shortvideos.activities.RecorderActivity;

import java.io.File;
import java.util.Objects;

public final class FilterNavigationObserver implements Observer {
  public final RecorderActivity activity;
  public final Uri videoUri;
  public final File videoFile;

  @Override
  public final void onChanged(Object object) {
    boolean finished;
    RecorderActivity recorderActivity = this.activity;
    Uri uri = this.videoUri;
    File file = this.videoFile;
    WorkInfo workInfo = (WorkInfo) object;
    Objects.requireNonNull(recorderActivity);
    WorkInfo.State state = workInfo.getState();
    if (state == WorkInfo.State.CANCELLED || state == WorkInfo.State.FAILED || state == WorkInfo.State.SUCCEEDED) {
      finished = true;
    } else {
      finished = false;
    }
    if (finished) {
      recorderActivity.loadingDialog.dismiss();
    }
    if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
      // The return keeps a URI-based result from also opening the filter screen.
      if (uri != null) {
        recorderActivity.finishRecording(file, new File(uri.getPath()));
        return;
      }
      Intent intent = new Intent(recorderActivity, FilterActivity.class);
      intent.putExtra("song", recorderActivity.recording.song);
      intent.putExtra("video", file.getAbsolutePath());
      recorderActivity.startActivity(intent);
      // Finishing after startActivity takes the recorder off the back stack, so going back from
      // the filter screen does not return to it.
      recorderActivity.finish();
    }
  }

  public FilterNavigationObserver(RecorderActivity recorderActivity, Uri uri, File file) {
    this.activity = recorderActivity;
    this.videoUri = uri;
    this.videoFile = file;
  }
}
