/*
 * Handles the record-start button in three cases. While a video is being taken, it only shows an
 * error toast. While the filter list is visible, it detaches the adapter and hides the list.
 * Otherwise it shows a progress dialog and takes a camera snapshot.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.otaliastudios.cameraview.CameraView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;

public final class RecorderStartClickListener implements View.OnClickListener {
  public final RecorderActivity activity;

  public final RecyclerView recyclerView;

  @Override public final void onClick(View v) {
    if (activity.cameraView.isTakingVideo()) {
      Toast.makeText(activity, R.string.recorder_error_in_progress, Toast.LENGTH_SHORT).show();
    } else if (recyclerView.getVisibility() == View.VISIBLE) {
      // Clearing the adapter drops the bound filter items as well as hiding the list.
      recyclerView.setAdapter(null);
      recyclerView.setVisibility(View.GONE);
    } else {
      KProgressHUD progressDialog = new KProgressHUD(activity);
      progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
      progressDialog.setLabel(activity.getString(R.string.progress_title));
      // The user cannot close the dialog, so it stays up until the code dismisses it.
      progressDialog.setCancellable(false);
      progressDialog.show();
      // Stored on the activity so the code that handles the snapshot can reach the dialog and
      // dismiss it.
      activity.progressDialog = progressDialog;
      // The filters are shown over a snapshot of the camera (RecorderActivity.showFilters).
      CameraView cameraView = activity.cameraView;
      cameraView.takePictureSnapshot();
    }
  }

  public RecorderStartClickListener(RecorderActivity activity, RecyclerView recyclerView) {
    this.activity = activity;
    this.recyclerView = recyclerView;
  }
}
