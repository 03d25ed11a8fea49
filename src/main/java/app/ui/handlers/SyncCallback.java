package app.ui.handlers;

import app.values.MarkerC;

public class SyncCallback implements s.f_2<o.k0> {
    public final f.t.a.e_2 dialog;

    public SyncCallback(ClipDetailFragment fragment, f.t.a.e_2 dialog) {
        this.dialog = dialog;
    }

    /**
     * The dialog closes on every reply. Only status 200 passes a new MarkerC on, and a null
     * response counts as -1.
     */
    @Override
    public void b(s.d_2<o.k0> call, s.a0<o.k0> response) {
        int status = response != null ? response.a.i : -1;
        dialog.a();
        if (status == 200) {
            q.b.a.c_2.b().g(new MarkerC());
        }
    }

    @Override
    public void a(s.d_2<o.k0> call, Throwable throwable) {
        dialog.a();
    }
}
