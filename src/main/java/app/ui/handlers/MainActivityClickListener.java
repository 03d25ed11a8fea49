/*
 * Handles a tap from a screen that needs a signed-in user by asking the host MainActivity to show
 * login; the cast fails if another activity hosts the fragment.
 */
package app.ui.handlers;

import android.view.View;

import app.clips.core.ui.LoginRequiredFragment;

import com.zenmemex.shortvideos.activities.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {

  public final LoginRequiredFragment host;

  public MainActivityClickListener(LoginRequiredFragment host) {
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    MainActivity mainActivity = (MainActivity) host.requireActivity();
    mainActivity.showLogin();
  }
}
