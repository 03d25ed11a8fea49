package app.ui.handlers;

/**
 * The fragment argument is not kept, and neither callback touches the UI.
 */
public class ProfileFollowCallback implements s.f_2<o.k0> {
    public ProfileFollowCallback(ClipDetailFragment this_) {
    }

    @Override // s.f_2
    public void a(s.d_2<o.k0> call, Throwable th) {
    }

    @Override // s.f_2
    public void b(s.d_2<o.k0> call, s.a0<o.k0> response) {
        if (response != null) {
            int i = response.a.i;
        }
    }
}
