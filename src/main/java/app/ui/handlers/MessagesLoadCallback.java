package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.MessagesFragment;

/**
 * Reloads the messages after a block or unblock call succeeds. Failures change nothing.
 */
public class MessagesLoadCallback implements s.f_2<o.k0> {
    public final MessagesFragment fragment;

    @Override // s.f_2
    public void b(s.d_2<o.k0> call, s.a0<o.k0> response) {
        if (response != null) {
            int code = response.a.i;
        }
        // Only a non-null, successful response triggers the reload.
        if (response != null && response.a()) {
            MessagesFragment messagesFragment = this.fragment;
            int state = MessagesFragment.DEFAULT_STATE;
            messagesFragment.reload();
        }
    }

    @Override // s.f_2
    public void a(s.d_2<o.k0> call, Throwable th) {
    }

    public MessagesLoadCallback(MessagesFragment fragment) {
        this.fragment = fragment;
    }
}
