package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.WalletFragment;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

/**
 * Both casts are unchecked: a mismatched adapter or emitted value throws ClassCastException.
 */
public final class WalletPagingObserver implements Observer {
    public final WalletFragment.CreditsAdapter holder;

    public WalletPagingObserver(WalletFragment.CreditsAdapter creditsAdapter) {
        this.holder = creditsAdapter;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        this.holder.submitList((PagedList) obj);
    }
}
