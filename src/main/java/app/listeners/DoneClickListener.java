/*
 * Click handler for the filter screen's Done. It pauses the player, shows a progress dialog and
 * makes a fresh .mp4 in the cache directory. It then runs VideoFilterWorker through
 * KeyboardHelper.runWork with the input path, the output path and the filter name.
 * FilterDoneObserver closes the dialog and moves on when the work ends.
 */
package app.listeners;

import android.view.View;

import androidx.work.Data;

import app.media.CacheFiles;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.activities.FilterActivity;
import com.zenmemex.shortvideos.workers.VideoFilterWorker;

import common.util.KeyboardHelper;

import java.io.File;

/**
 * "Done" on the filter screen: the preview stops and the chosen filter is applied to the video in
 * the background; the upload screen follows.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public DoneClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.player.setPlayWhenReady(false);
        KProgressHUD progressDialog = KeyboardHelper.showProgress(activity);
        File output = CacheFiles.createCacheFile(activity.getCacheDir(), ".mp4");
        // The filter travels as its enum constant's name(), a plain string that work Data can
        // hold.
        Data data = new Data.Builder()
                .putString("input", activity.video)
                .putString("output", output.getAbsolutePath())
                .putString("filter", activity.viewModel.selectedFilter.name())
                .build();
        KeyboardHelper.runWork(activity, VideoFilterWorker.class, data, new FilterDoneObserver(activity, progressDialog, output));
    }
}
