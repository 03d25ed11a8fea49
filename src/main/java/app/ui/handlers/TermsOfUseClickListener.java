/*
 * About-screen item action that opens the terms-of-use link from string resources with an
 * ACTION_VIEW intent. startActivity throws ActivityNotFoundException when no installed app can
 * handle the link.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

public final class TermsOfUseClickListener implements MaterialAboutItemOnClickAction {

  public final AboutChildFragment fragment;

  public TermsOfUseClickListener(AboutChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick() {
    AboutChildFragment owner = fragment;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(owner.getString(R.string.link_terms_of_use)));
    owner.startActivity(intent);
  }
}
