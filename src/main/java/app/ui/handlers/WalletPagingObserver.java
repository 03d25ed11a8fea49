/*
 * Forwards each PagedList the observed LiveData emits to the wallet's CreditsAdapter through
 * submitList; a null value is passed on unchanged.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.WalletFragment;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public final class WalletPagingObserver implements Observer {
    public final WalletFragment.CreditsAdapter adapter;

    public WalletPagingObserver(WalletFragment.CreditsAdapter creditsAdapter) {
        this.adapter = creditsAdapter;
    }

    @Override // Observer
    public final void onChanged(Object value) {
        this.adapter.submitList((PagedList) value);
    }
}
