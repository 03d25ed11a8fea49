package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.Wrappers;

/**
 * Callback for a single-Clip response; the constructor argument is not stored.
 */
public class ClipGridCallback implements s.f_2<Wrappers.Single<Clip>> {

    public ClipGridCallback(ClipDetailFragment clipDetailFragment){
    }

    @Override
    public void a(s.d_2<Wrappers.Single<Clip>> call, Throwable t) {

    }

    @Override
    public void b(s.d_2<Wrappers.Single<Clip>> call, s.a0<Wrappers.Single<Clip>> response) {

        if (response != null) {
            int code = response.a.i;
        }

    }
}
