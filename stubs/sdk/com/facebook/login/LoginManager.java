/*
 * Stand-in for Facebook Login's LoginManager (com.facebook.android:facebook-login / facebook-common,
 * served, but their login needs Facebook's servers): a login opens FacebookActivity, a plain screen
 * where the user types an account; the registered callback gets an access token that names it, which
 * the app's server takes as that Facebook user. Backing out reaches the callback's onCancel. The
 * callback manager, the access token and the SDK's set-up are facebook-core's own.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(requestCode(), (resultCode, data) -> {
            String account = resultCode == Activity.RESULT_OK ? data.getStringExtra(FacebookActivity.EXTRA_ACCOUNT) : null;
            if (account == null) {
                callback.onCancel();
            } else {
                AccessToken token = new AccessToken(account, FacebookSdk.getApplicationId(), account,
                        null, null, null, null, null, null, null);
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
            return true;
        });
    }

    /** Forgets the access token of the last login. */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions are ignored here, where the library asks the user to grant them.
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), requestCode());
    }

    /** The request code of Facebook's login, which the callback manager answers. */
    private static int requestCode() {
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }
}
