/* Stand-in for Google Sign-In's GoogleSignInAccount (see GoogleSignIn): an account signed in on the stand-in screen. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    /** The token the app's server checks: the account itself, the same on every sign-in. */
    public String getIdToken() {
        // Google Sign-In gives a signed JWT here.
        return email;
    }
}
