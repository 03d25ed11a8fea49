/*
 * Handles a tap on the scan screen by asking the host MainActivity to go back; the cast fails if
 * another activity hosts the fragment.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.ScanQrFragment;

public final class ScanQrClickListener implements View.OnClickListener {

  public final ScanQrFragment fragment;

  public ScanQrClickListener(ScanQrFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    MainActivity mainActivity = (MainActivity) fragment.requireActivity();
    mainActivity.goBack();
  }
}
