package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.ProfileFragment;

/**
 * The fragment argument is not stored, and neither callback has an effect outside this method.
 */
public class ProfileFollowCallback2 implements s.f_2<o.k0> {
    public ProfileFollowCallback2(ProfileFragment this_) {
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
