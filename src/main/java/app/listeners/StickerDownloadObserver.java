package app.listeners;

import android.graphics.BitmapFactory;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.munon.turboimageview.TurboImageView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;

import java.io.File;

/**
 * Watches the download of a picked sticker's image: once it is in, the sticker is laid over the
 * camera and the remove button shows.
 */
public final class StickerDownloadObserver implements Observer<WorkInfo> {
    public final RecorderActivity activity;
    public final File file;

    public StickerDownloadObserver(RecorderActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onChanged(WorkInfo info) {
        // Only SUCCEEDED acts. A failed or cancelled download puts no sticker on screen and never
        // shows the remove button.
        if (info.getState() == WorkInfo.State.SUCCEEDED) {
            ((TurboImageView) activity.findViewById(R.id.stickers)).addObject(activity, BitmapFactory.decodeFile(file.getPath()));
            activity.findViewById(R.id.remove).setVisibility(View.VISIBLE);
        }
    }
}
