/*
 * Keeps the bottom navigation in step with the navigation controller. On each destination change
 * it tints the current destination's tab active and the others inactive. When hideToolbar is set,
 * it also changes the content layout and the navigation bar's background. On a player destination
 * the content fills the parent and the bar turns transparent; elsewhere the content ends above the
 * toolbar and the bar takes its usual color.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.widget.ImageViewCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.zenmemex.shortvideos.R;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
  public final ImageButton playerTab;

  public final int tintActive;

  public final int tintInactive;

  public final ImageButton discoverTab;

  public final ImageButton notificationsTab;

  public final ImageButton profileTab;

  public final boolean hideToolbar;

  public final View contentView;

  public final View navBarView;

  @Override public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
    // highlight the tab of the current destination
    ImageViewCompat.setImageTintList(playerTab, ColorStateList.valueOf(destination.getId() == R.id.fragment_player_tabs ? tintActive : tintInactive));
    ImageViewCompat.setImageTintList(discoverTab, ColorStateList.valueOf(destination.getId() == R.id.fragment_discover ? tintActive : tintInactive));
    ImageViewCompat.setImageTintList(notificationsTab, ColorStateList.valueOf(destination.getId() == R.id.fragment_notifications ? tintActive : tintInactive));
    // Written with != but gives the same result as the lines above: active only on the profile
    // destination.
    ImageViewCompat.setImageTintList(profileTab, ColorStateList.valueOf(destination.getId() != R.id.fragment_profile ? tintInactive : tintActive));
    int destinationId = destination.getId();
    // Both player destinations count here, though only the tabs variant lights the player tab
    // above.
    boolean onPlayer = destinationId == R.id.fragment_player_slider || destinationId == R.id.fragment_player_tabs;
    int background;
    if (onPlayer && hideToolbar) {
      contentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
      background = android.R.color.transparent;
    } else {
      // Without hideToolbar the layout and background are left as they are, on every destination.
      if (!hideToolbar) {
        return;
      }
      // Height 0 with ALIGN_PARENT_TOP and ABOVE the toolbar stretches the content from the
      // parent's top edge down to the toolbar.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      params.addRule(RelativeLayout.ABOVE, R.id.toolbar);
      contentView.setLayoutParams(params);
      background = R.color.colorNavigationBar;
    }
    // Only reached when hideToolbar is set, with transparent on a player destination and the
    // navigation bar color elsewhere.
    navBarView.setBackgroundResource(background);
  }

  public NavDestinationListener(ImageButton playerTab, int tintActive, int tintInactive,
      ImageButton discoverTab, ImageButton notificationsTab, ImageButton profileTab,
      boolean hideToolbar, View contentView, View navBarView) {
    this.playerTab = playerTab;
    this.tintActive = tintActive;
    this.tintInactive = tintInactive;
    this.discoverTab = discoverTab;
    this.notificationsTab = notificationsTab;
    this.profileTab = profileTab;
    this.hideToolbar = hideToolbar;
    this.contentView = contentView;
    this.navBarView = navBarView;
  }
}
