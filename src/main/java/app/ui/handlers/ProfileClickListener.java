/*
 * A click listener that reloads the profile screen by calling ProfileFragment.reload(false).
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.fragments.ProfileFragment;

public final class ProfileClickListener implements View.OnClickListener {
  public final ProfileFragment fragment;

  public ProfileClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.reload(false);
  }
}
