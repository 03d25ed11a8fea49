/*
 * Handles a tap on the search screen by asking the host MainActivity to go back; requireActivity
 * throws if the fragment is detached.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.SearchFragment;

public final class SearchClickListener implements View.OnClickListener {

  public final SearchFragment fragment;

  public SearchClickListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ((MainActivity) fragment.requireActivity()).goBack();
  }
}
