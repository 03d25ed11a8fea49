/*
 * A click listener that opens the shown clip's call-to-action link through MainActivity.openLink.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;

public final class ClipCtaClickListener implements View.OnClickListener {
  public final ClipDetailFragment fragment;

  public ClipCtaClickListener(ClipDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The host must be a MainActivity, and requireActivity() throws if the fragment is detached.
    ClipDetailFragment fragment = this.fragment;
    ((MainActivity) fragment.requireActivity()).openLink(fragment.clip.ctaLink, null, false);
  }
}
