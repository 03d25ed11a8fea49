package app.listeners;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.activities.MainActivity;

import app.api.UserService;

/**
 * Hands the Facebook access token to the server, whose token TokenCallback then applies. A
 * cancelled or failed Facebook login leaves the user logged out.
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final MainActivity activity;

    public FacebookLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        // The Facebook token goes to the server. The user is logged in only once TokenCallback
        // handles the answer.
        MainApplication.handlerRegistry.get(UserService.class).loginWithFacebook(result.getAccessToken().getToken())
                .enqueue(new TokenCallback(activity));
    }

    /**
     * Cancelling changes nothing and shows nothing.
     */
    @Override
    public void onCancel() {
    }

    /**
     * The error is dropped with no message; the user stays logged out.
     */
    @Override
    public void onError(FacebookException error) {
    }
}
