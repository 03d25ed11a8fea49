package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;

public final class RecorderStartClickListener implements View.OnClickListener {
  public final RecorderActivity activity;

  public final RecyclerView recyclerView;

  @Override public final void onClick(View v) {
    // A recording already in progress blocks a new start.
    if (activity.cameraView.f()) {
      Toast.makeText(activity, R.string.recorder_error_in_progress, Toast.LENGTH_SHORT).show();
    } else if (recyclerView.getVisibility() == View.VISIBLE) {
      recyclerView.setAdapter(null);
      recyclerView.setVisibility(View.GONE);
    } else {
      f.t.a.e_2 progressDialog = new f.t.a.e_2(activity);
      progressDialog.e(f.t.a.e_2.b.SPIN_INDETERMINATE);
      progressDialog.d(activity.getString(R.string.progress_title));
      progressDialog.c(false);
      progressDialog.f();
      // Kept on the activity, since this listener holds no reference to the dialog after
      // returning.
      activity.progressDialog = progressDialog;
      CameraView cameraView = activity.cameraView;
      f.x.b.q_2.a stub = new f.x.b.q_2.a();
      cameraView.s.T0(stub);
    }
  }

  public RecorderStartClickListener(RecorderActivity activity, RecyclerView recyclerView) {
    this.activity = activity;
    this.recyclerView = recyclerView;
  }
}
