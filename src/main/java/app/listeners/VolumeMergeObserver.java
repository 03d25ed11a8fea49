package app.listeners;

import android.content.Intent;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.activities.FilterActivity;
import com.zenmemex.shortvideos.activities.VolumeActivity;

import java.io.File;

/**
 * Watches the last work of the volume screen (the mix put under the video): on success the video
 * goes on to the filter screen.
 */
public final class VolumeMergeObserver extends ProgressWorkObserver {
    public final VolumeActivity activity;
    public final File videoFile;

    public VolumeMergeObserver(VolumeActivity activity, KProgressHUD progressDialog, File videoFile) {
        super(progressDialog);
        this.activity = activity;
        this.videoFile = videoFile;
    }

    @Override
    protected void succeeded() {
        // The song is passed on unchanged next to the merged video's path.
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtra("song", activity.song);
        intent.putExtra("video", videoFile.getAbsolutePath());
        activity.startActivity(intent);
        // Finishing takes this screen off the stack, so back from the filter screen does not
        // return here.
        activity.finish();
    }
}
