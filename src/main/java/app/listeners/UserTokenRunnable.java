/*
 * Runnable that hands a response body, cast to Token, to the callback's activity by calling
 * applyToken.
 */
package app.listeners;

import com.zenmemex.shortvideos.data.models.Token;

import retrofit2.Response;

public final class UserTokenRunnable implements Runnable {
  public final TokenCallback callback;

  public final Response response;

  @Override public final void run() {
    callback.activity.applyToken((Token) response.body());
  }

  public UserTokenRunnable(TokenCallback callback, Response response) {
    this.callback = callback;
    this.response = response;
  }
}
