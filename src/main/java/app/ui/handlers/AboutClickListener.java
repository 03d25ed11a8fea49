/*
 * Handles a tap by asking the fragment's host, cast to MainActivity, to go back; requireActivity
 * throws if the fragment is no longer attached.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.AboutFragment;

public final class AboutClickListener implements View.OnClickListener {

  public final AboutFragment fragment;

  public AboutClickListener(AboutFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ((MainActivity) fragment.requireActivity()).goBack();
  }
}
