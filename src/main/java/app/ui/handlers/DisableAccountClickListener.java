package app.ui.handlers;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

/**
 * Asks for confirmation before disabling the account. The disable button goes to
 * AboutDialogClickListener, and cancel uses the shared AboutCancelClickListener.
 */
public final class DisableAccountClickListener implements f.h.a.d.c_2 {
    public final AboutChildFragment fragment;

    @Override
    public final void a() {
        AboutChildFragment aboutChildFragment = this.fragment;
        int i = AboutChildFragment.DEFAULT_VALUE;
        f.o.b.e.m.b builder = new f.o.b.e.m.b(aboutChildFragment.requireContext());
        builder.h(R.string.confirmation_disable_account);
        builder.i(R.string.disable_button, new AboutDialogClickListener(aboutChildFragment));
        builder.j(R.string.cancel_button, AboutCancelClickListener.INSTANCE);
        builder.g();
    }

    public DisableAccountClickListener(AboutChildFragment fragment) {
        this.fragment = fragment;
    }
}
