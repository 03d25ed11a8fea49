/*
 * Click handler whose only effect is finishing the email login activity it was built with; the
 * clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.EmailLoginActivity;

public final class BackClickListener implements View.OnClickListener {
    public final EmailLoginActivity activity;
    public BackClickListener(EmailLoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
