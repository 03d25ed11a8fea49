/* Stand-in for Facebook's FacebookCallback (facebook-common; see com.facebook.login.LoginManager). */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
