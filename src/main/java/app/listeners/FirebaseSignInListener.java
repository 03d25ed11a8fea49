/*
 * Handles the end of the Firebase sign-in with a phone credential. On success it asks the
 * signed-in user for a fresh ID token and hands that pending task to PhoneAuthCompleteListener. On
 * failure it closes the progress dialog and marks the OTP field as wrong.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.GetTokenResult;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PhoneLoginFirebaseActivity;

/**
 * After the Firebase sign-in: fetches the user's ID token for the server
 * (PhoneAuthCompleteListener), or shows that the code was wrong.
 */
public final class FirebaseSignInListener implements OnCompleteListener<AuthResult> {
    public final PhoneLoginFirebaseActivity activity;

    public FirebaseSignInListener(PhoneLoginFirebaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // true forces Firebase to refresh the token rather than return a cached one.
            Task<GetTokenResult> token = task.getResult().getUser().getIdToken(true);
            // The listener is bound to the activity, so it is not called once the activity has
            // stopped.
            token.addOnCompleteListener(activity, new PhoneAuthCompleteListener(activity, token));
        } else {
            activity.progressDialog.dismiss();
            activity.otp.setError(activity.getString(R.string.error_otp_invalid));
        }
    }
}
