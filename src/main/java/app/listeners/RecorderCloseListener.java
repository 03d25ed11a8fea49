package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;

public final class RecorderCloseListener implements View.OnClickListener {
  public final RecorderActivity activity;

  @Override public final void onClick(View v) {
    // Closing asks for confirmation first; only the close button acts, cancel uses the shared
    // listener.
    f.o.b.e.m.b builder = new f.o.b.e.m.b(activity);
    builder.h(R.string.confirmation_close_recording);
    builder.i(R.string.cancel_button, RecorderDialogCancelListener.INSTANCE);
    builder.j(R.string.close_button, new RecorderCloseConfirmListener(activity));
    builder.g();
  }

  public RecorderCloseListener(RecorderActivity activity) {
    this.activity = activity;
  }
}
