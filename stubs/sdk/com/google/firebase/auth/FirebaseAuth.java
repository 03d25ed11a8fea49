/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, which no registry
 * serves); with PhoneAuthProvider it plays the phone sign-in host. A credential signs in when its
 * code is the one "sent" for its verification id; the user then hands out an ID token that names
 * their phone number.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The real one takes any AuthCredential; phone credentials are the only kind used here. */
    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phone = PhoneAuthProvider.verify(credential);
        if (phone == null) {
            // Firebase fails with FirebaseAuthInvalidCredentialsException, a subclass; this plain
            // FirebaseException won't match that type.
            return Tasks.forException(new FirebaseException("The sms verification code used to create the phone auth credential is invalid."));
        }
        FirebaseUser user = new FirebaseUser(phone);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
