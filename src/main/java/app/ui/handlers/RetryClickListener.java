/*
 * Click handler that delegates straight to retry on the ClipDetailFragment it was built with.
 */
package app.ui.handlers;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ClipDetailFragment fragment;

    public RetryClickListener(ClipDetailFragment clipDetailFragment) {
        this.fragment = clipDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.retry();
    }
}
