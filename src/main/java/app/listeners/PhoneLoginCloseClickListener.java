/*
 * Lets any number of views close the phone login screen; the clicked view is ignored and only the
 * stored activity is finished.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;

/**
 * Finishes the held PhoneLoginServerActivity when clicked.
 */
public final class PhoneLoginCloseClickListener implements View.OnClickListener {
    public final PhoneLoginServerActivity activity;

    public PhoneLoginCloseClickListener(PhoneLoginServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
