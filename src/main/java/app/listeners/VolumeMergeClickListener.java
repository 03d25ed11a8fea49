/*
 * Mixes the video's own audio with a chosen audio track at the user's volumes and puts the mix
 * back under the video, using two chained background jobs. The first job writes the mixed track to
 * a cache .aac file. The second job reads that file with the original video and writes a cache
 * .mp4 file. A progress dialog that the user cannot cancel stays up while an observer watches the
 * second job.
 */
package app.listeners;

import android.view.View;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.VolumeActivity;
import com.zenmemex.shortvideos.workers.MergeAudioVideoWorker2;
import com.zenmemex.shortvideos.workers.MergeAudiosWorker;

import app.media.CacheFiles;

import java.io.File;
import java.util.HashMap;

public final class VolumeMergeClickListener implements View.OnClickListener {
  public final VolumeActivity activity;

  @Override public final void onClick(View v) {
    // The view model stores volumes as percentages, so 80 becomes 0.8.
    float videoVolume = activity.viewModel.videoVolume.getValue().floatValue() / 100.0F;
    float audioVolume = activity.viewModel.audioVolume.getValue().floatValue() / 100.0F;

    // first mix both audio tracks into one file
    File audioFile = CacheFiles.createCacheFile(activity.getCacheDir(), ".aac");
    HashMap<String, Object> audioInput = new HashMap<>();
    audioInput.put("input_1", activity.videoPath);
    // -1 is sent in place of a volume when the video has no audio track.
    audioInput.put("input_1_volume", !activity.viewModel.videoHasAudio ? -1.0F : videoVolume);
    audioInput.put("input_2", activity.audioPath);
    audioInput.put("input_2_volume", audioVolume);
    audioInput.put("output", audioFile.getAbsolutePath());
    Data audioData = new Data.Builder().putAll(audioInput).build();
    OneTimeWorkRequest mergeAudios = new OneTimeWorkRequest.Builder(MergeAudiosWorker.class).setInputData(audioData).build();

    // then put the mixed audio under the video
    File videoFile = CacheFiles.createCacheFile(activity.getCacheDir(), ".mp4");
    HashMap<String, Object> videoInput = new HashMap<>();
    videoInput.put("video", activity.videoPath);
    // Reads the first job's output, so this job must run only after that job has written the file.
    videoInput.put("audio", audioFile.getAbsolutePath());
    videoInput.put("output", videoFile.getAbsolutePath());
    Data videoData = new Data.Builder().putAll(videoInput).build();
    OneTimeWorkRequest mergeVideo = new OneTimeWorkRequest.Builder(MergeAudioVideoWorker2.class).setInputData(videoData).build();

    WorkManager workManager = WorkManager.getInstance(activity);
    // then makes the video merge depend on the audio mix, so it runs only after the mix succeeds
    // and fails if the mix fails.
    workManager.beginWith(mergeAudios).then(mergeVideo).enqueue();
    KProgressHUD progressDialog = new KProgressHUD(activity);
    progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    progressDialog.setLabel(activity.getString(R.string.progress_title));
    progressDialog.setCancellable(false);
    progressDialog.show();
    // Only the final job is observed, and it reports the chain's end, including a failure passed
    // on from the first job.
    workManager.getWorkInfoByIdLiveData(mergeVideo.getId()).observe(activity, new VolumeMergeObserver(activity, progressDialog, videoFile));
  }

  public VolumeMergeClickListener(VolumeActivity activity) {
    this.activity = activity;
  }
}
