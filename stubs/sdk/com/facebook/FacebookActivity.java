/*
 * Stand-in for Facebook Login's login screen (com.facebook.FacebookActivity of facebook-common,
 * served, but its login needs Facebook's servers): the same plain screen as the Google sign-in
 * stand-in, where the user types the account (an email) and logs in with it, or backs out.
 */
package com.facebook;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class FacebookActivity extends SignInHubActivity {
}
