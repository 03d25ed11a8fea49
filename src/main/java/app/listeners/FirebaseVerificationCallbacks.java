package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PhoneLoginFirebaseActivity;

/**
 * Firebase's answers to a code request: sent (the code field opens), read from the SMS by the
 * device (sign in at once) or failed (the error shows under the phone field).
 */
public final class FirebaseVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final PhoneLoginFirebaseActivity activity;

    public FirebaseVerificationCallbacks(PhoneLoginFirebaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        activity.progressDialog.dismiss();
        // Kept for FirebaseVerifyListener, which builds the credential from it and the typed code.
        activity.verificationId = verificationId;
        activity.otp.setVisibility(View.VISIBLE);
        activity.otp.requestFocus();
        // Verify is enabled only now, since until here there is no verificationId to check
        // against.
        activity.verify.setEnabled(true);
        Toast.makeText(activity, R.string.login_otp_sent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        // The device read the code itself, so the OTP field and the verify button are skipped.
        activity.signIn(credential);
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        activity.progressDialog.dismiss();
        // Firebase's own message is shown as it is.
        activity.phone.setError(e.getMessage());
    }
}
