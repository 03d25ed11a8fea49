/*
 * Makes a news screen's menu button navigate back through MainActivity.goBack.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.NewsFragment;

/**
 * Forward the click to {@link MainActivity}.
 */
public final class NewsMenuClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public NewsMenuClickListener(final NewsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment must be attached to a MainActivity, or requireActivity or the cast throws.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.requireActivity()).goBack();
    }
}
