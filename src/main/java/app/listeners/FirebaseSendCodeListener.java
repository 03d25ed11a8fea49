package app.listeners;

import android.view.View;

import com.google.firebase.auth.PhoneAuthProvider;
import com.zenmemex.shortvideos.activities.PhoneLoginFirebaseActivity;

import java.util.concurrent.TimeUnit;

/**
 * Asks Firebase to text a code to the number in the picker and the phone field.
 */
public final class FirebaseSendCodeListener implements View.OnClickListener {
    public final PhoneLoginFirebaseActivity activity;

    public FirebaseSendCodeListener(PhoneLoginFirebaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Clears an earlier error before the new request.
        activity.phone.setError(null);
        activity.showProgress();
        // The 60 seconds is how long Firebase tries to read the code from the SMS itself. Passing
        // the activity ties the callbacks to its life.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(activity.cc.getFullNumberWithPlus(), 60, TimeUnit.SECONDS,
                activity, new FirebaseVerificationCallbacks(activity));
    }
}
