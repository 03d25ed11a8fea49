/* Stand-in for Firebase Auth's FirebaseUser (see FirebaseAuth): a user signed in by phone. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** The token the app's server checks; it stays the same for one phone number. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored; Firebase's tokens expire hourly.
        return Tasks.forResult(new GetTokenResult("phone" + phoneNumber));
    }
}
