package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.ClipGridFragment;

/**
 * The clip grid's back button: any tap forwards to MainActivity.goBack, so the host activity must
 * be a MainActivity.
 */
public final class ClipGridOpenClickListener implements View.OnClickListener {
  public final ClipGridFragment fragment;

  public ClipGridOpenClickListener(ClipGridFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ClipGridFragment fragment = this.fragment;
    ((MainActivity) fragment.requireActivity()).goBack();
  }
}
