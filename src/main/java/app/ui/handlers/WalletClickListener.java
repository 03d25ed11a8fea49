/*
 * Handles a tap on the wallet screen by asking the host MainActivity to go back; the cast fails if
 * another activity hosts the fragment.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.WalletFragment;

public final class WalletClickListener implements View.OnClickListener {

  public final WalletFragment fragment;

  public WalletClickListener(WalletFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    MainActivity mainActivity = (MainActivity) fragment.requireActivity();
    mainActivity.goBack();
  }
}
