/*
 * Click handler that closes the filter screen by finishing the FilterActivity given at
 * construction; the clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.FilterActivity;

public final class FilterBackClickListener implements View.OnClickListener {
    public final FilterActivity activity;
    public FilterBackClickListener(FilterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
