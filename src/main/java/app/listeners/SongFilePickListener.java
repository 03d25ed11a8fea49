/*
 * Click handler that lets the user pick an audio file from the device for the song picker.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.SongPickerActivity;

import common.util.KeyboardHelper;

public final class SongFilePickListener implements android.view.View.OnClickListener {
    public final SongPickerActivity activity;
    public SongFilePickListener(SongPickerActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        SongPickerActivity activity = this.activity;
        // Any audio MIME type is accepted; the pick arrives in the activity's onActivityResult
        // tagged with request code 60606.
        activity.startActivityForResult(KeyboardHelper.createPickFileIntent(activity, new String[]{"audio/*"}), 60606);
    }
}
