/*
 * Click handler for the pan screen's Done. It pauses playback, shows a progress dialog and creates
 * a cache .mp4. It then runs PanAudioWorker with the video path, the audio path, the start shift
 * and the output path, and WorkCompleteObserver is given the dialog and the output file.
 */
package app.listeners;

import android.view.View;

import androidx.work.Data;

import app.media.CacheFiles;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.activities.PanAudioActivity;
import com.zenmemex.shortvideos.workers.PanAudioWorker;

import common.util.KeyboardHelper;

import java.io.File;

/**
 * "Done" on the pan screen: the preview stops and the song is written, shifted, under the video.
 */
public final class PanAudioSaveClickListener implements View.OnClickListener {
    public final PanAudioActivity activity;

    public PanAudioSaveClickListener(PanAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.playback.setPlayWhenReady(false);
        KProgressHUD progressDialog = KeyboardHelper.showProgress(activity);
        File output = CacheFiles.createCacheFile(activity.getCacheDir(), ".mp4");
        // start is the value of activity.shift() at the moment of the tap, stored as a long.
        Data data = new Data.Builder()
                .putString("video", activity.videoPath)
                .putString("audio", activity.audioPath)
                .putLong("start", activity.shift())
                .putString("output", output.getAbsolutePath())
                .build();
        // The observer holds the same dialog and output file made above.
        KeyboardHelper.runWork(activity, PanAudioWorker.class, data, new WorkCompleteObserver(activity, progressDialog, output));
    }
}
