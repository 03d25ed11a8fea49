package app.listeners;

import com.zenmemex.shortvideos.activities.PanAudioActivity;

import java.io.File;

public final class WorkCompleteObserver implements d.r.u {
  public final PanAudioActivity activity;

  public final f.t.a.e_2 progressDialog;

  public final File outputFile;

  @Override public final void onChanged(Object o) {
    d.l0.r_2 info = (d.l0.r_2) o;
    d.l0.r_2.a state = info.b;
    // dismiss once the work has finished in any way
    if (state == d.l0.r_2.a.CANCELLED || state == d.l0.r_2.a.FAILED || state == d.l0.r_2.a.SUCCEEDED) {
      progressDialog.a();
    }
    // Output is passed on only after success; failed or cancelled work just closes the dialog.
    if (info.b == d.l0.r_2.a.SUCCEEDED) {
      activity.onOutputReady(outputFile);
    }
  }

  public WorkCompleteObserver(PanAudioActivity activity, f.t.a.e_2 progressDialog, File outputFile) {
    this.activity = activity;
    this.progressDialog = progressDialog;
    this.outputFile = outputFile;
  }
}
