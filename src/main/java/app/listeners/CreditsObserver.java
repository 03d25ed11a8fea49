/*
 * Observes a credits value and writes it into a text view, formatted through the main activity's
 * count_credits string resource.
 */
package app.listeners;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

public final class CreditsObserver implements Observer {
    public final MainActivity activity;
    public final TextView creditsView;

    public CreditsObserver(MainActivity activity, TextView creditsView) {
        this.activity = activity;
        this.creditsView = creditsView;
    }

    @Override
    public final void onChanged(final Object credits) {
        final MainActivity activity = this.activity;
        final TextView creditsView = this.creditsView;
        // The raw Observer delivers an Object, so the value is cast to Integer before it is passed
        // as the format argument.
        creditsView.setText(activity.getString(R.string.count_credits, (Integer) credits));
    }
}
