/*
 * Click handler for the verify button: clears the old OTP error, shows progress and signs in with
 * a credential built from the stored verification id and the typed code.
 */
package app.listeners;

import android.view.View;

import com.google.firebase.auth.PhoneAuthProvider;
import com.zenmemex.shortvideos.activities.PhoneLoginFirebaseActivity;

/**
 * Signs in to Firebase with the code typed into the OTP field.
 */
public final class FirebaseVerifyListener implements View.OnClickListener {
    public final PhoneLoginFirebaseActivity activity;

    public FirebaseVerifyListener(PhoneLoginFirebaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.otp.setError(null);
        activity.showProgress();
        // verificationId is stored by FirebaseVerificationCallbacks.onCodeSent.
        activity.signIn(PhoneAuthProvider.getCredential(activity.verificationId, activity.otp.getEditText().getText().toString()));
    }
}
