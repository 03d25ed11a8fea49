package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.VolumeActivity;
import com.zenmemex.shortvideos.workers.MergeAudioVideoWorker2;
import com.zenmemex.shortvideos.workers.MergeAudiosWorker;

import app.media.CacheFiles;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public final class VolumeMergeClickListener implements View.OnClickListener {
  public final VolumeActivity activity;

  @Override public final void onClick(View v) {
    // Slider values are percentages; dividing by 100 gives a gain, e.g. 75 becomes 0.75.
    float videoVolume = activity.viewModel.videoVolume.d().floatValue() / 100.0F;
    float audioVolume = activity.viewModel.audioVolume.d().floatValue() / 100.0F;
    String.format(Locale.US, "Merging audios by volumes: %.2f / %.2f", videoVolume, audioVolume);

    // first mix both audio tracks into one file
    File audioFile = CacheFiles.newFile(activity.getCacheDir(), ".aac");
    HashMap<String, Object> audioInput = new HashMap<>();
    audioInput.put("input_1", activity.videoPath);
    // A video without its own audio track gets volume -1 instead of its slider gain.
    audioInput.put("input_1_volume", !activity.viewModel.videoHasAudio ? -1.0F : videoVolume);
    audioInput.put("input_2", activity.audioPath);
    audioInput.put("input_2_volume", audioVolume);
    audioInput.put("output", audioFile.getAbsolutePath());
    d.l0.e_2 audioData = new d.l0.e_2(audioInput);
    d.l0.e_2.f(audioData);
    d.l0.t.a audioBuilder = new d.l0.n_2.a(MergeAudiosWorker.class);
    audioBuilder.b.e = audioData;
    d.l0.n_2 mergeAudios = (d.l0.n_2) audioBuilder.a();

    // then put the mixed audio under the video
    File videoFile = CacheFiles.newFile(activity.getCacheDir(), ".mp4");
    HashMap<String, Object> videoInput = new HashMap<>();
    videoInput.put("video", activity.videoPath);
    videoInput.put("audio", audioFile.getAbsolutePath());
    videoInput.put("output", videoFile.getAbsolutePath());
    d.l0.e_2 videoData = new d.l0.e_2(videoInput);
    d.l0.e_2.f(videoData);
    d.l0.t.a videoBuilder = new d.l0.n_2.a(MergeAudioVideoWorker2.class);
    videoBuilder.b.e = videoData;
    d.l0.n_2 mergeVideo = (d.l0.n_2) videoBuilder.a();

    d.l0.w.l_2 workManager = d.l0.w.l_2.d(activity);
    // The merge runs after the mix in one chain, because it reads the mixed audio file written
    // above.
    workManager.a(mergeAudios).b(mergeVideo).a();
    f.t.a.e_2 progressDialog = new f.t.a.e_2(activity);
    progressDialog.e(f.t.a.e_2.b.SPIN_INDETERMINATE);
    progressDialog.d(activity.getString(R.string.progress_title));
    // The user cannot cancel the dialog; it is handed to the merge observer below.
    progressDialog.c(false);
    progressDialog.f();
    // Only the final merge work is watched; the mix always runs before it in the chain.
    workManager.e(mergeVideo.a).f(activity, new VolumeMergeObserver(activity, progressDialog, videoFile));
  }

  public VolumeMergeClickListener(VolumeActivity activity) {
    this.activity = activity;
  }
}
