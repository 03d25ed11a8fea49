package app.ui.handlers;

/**
 * Neither a reply nor a failure has any effect, and the fragment argument is not kept.
 */
public class NoOpCallback implements s.f_2<o.k0> {

    public NoOpCallback(ClipDetailFragment fragment) {
    }

    @Override
    public void b(s.d_2<o.k0> call, s.a0<o.k0> response) {
        if (response != null) {
            int status = response.a.i;
        }
    }

    @Override
    public void a(s.d_2<o.k0> call, Throwable throwable) {
    }
}
