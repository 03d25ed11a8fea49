package app.ui.handlers;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

public class ProfileBlockCallback implements s.f_2<o.k0> {
    @NonNull public final ProfileFragment fragment;
    @NonNull public final User user;

    public ProfileBlockCallback(@NonNull ProfileFragment fragment, @NonNull User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override public void b(@NonNull s.d_2<o.k0> call, s.a0<o.k0> response) {
        if (response != null) {
            int status = response.a.i;
        }
        // Only a successful response clears blocking, republishes the user and opens the chat. Any
        // other outcome leaves both untouched.
        if ((response != null) && response.a()) {
            this.user.blocking = false;
            this.fragment.viewModel.user.i(this.user);
            this.fragment.startChat();
        }
    }

    @Override public void a(@NonNull s.d_2<o.k0> call, Throwable throwable) {
    }
}
