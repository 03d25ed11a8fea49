package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.WalletFragment;

/**
 * Both casts are unchecked: a mismatched adapter or emitted value throws ClassCastException.
 */
public final class WalletPagingObserver implements d.r.u {
    public final WalletFragment.CreditsAdapter holder;

    public WalletPagingObserver(WalletFragment.CreditsAdapter creditsAdapter) {
        this.holder = creditsAdapter;
    }

    @Override // d.r.u
    public final void onChanged(Object obj) {
        ((d.y.k_2) this.holder).a_4.d((d.y.j_2) obj);
    }
}
