package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {

  public final HostFragment host;

  public MainActivityClickListener(HostFragment host) {
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    // Opens login; assumes the host's activity is MainActivity.
    MainActivity mainActivity = (MainActivity) host.requireActivity();
    mainActivity.showLogin();
  }
}
