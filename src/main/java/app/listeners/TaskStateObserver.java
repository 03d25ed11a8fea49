package app.listeners;

/**
 * Closes the dialog when watched work ends; running states leave it open.
 */
public final class TaskStateObserver implements d.r.u {
  public final f.t.a.e_2 progressDialog;

  @Override public final void onChanged(Object o) {
    d.l0.r_2 info = (d.l0.r_2) o;
    d.l0.r_2.a state = info.b;
    // dismiss once the work has finished in any way
    if (state == d.l0.r_2.a.CANCELLED || state == d.l0.r_2.a.FAILED || state == d.l0.r_2.a.SUCCEEDED) {
      progressDialog.a();
    }
  }

  public TaskStateObserver(f.t.a.e_2 progressDialog) {
    this.progressDialog = progressDialog;
  }
}
