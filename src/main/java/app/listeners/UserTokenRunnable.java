package app.listeners;

import com.zenmemex.shortvideos.data.models.Token;

public final class UserTokenRunnable implements Runnable {
  public final UserTokenCallback holder;

  public final s.a0 response;

  @Override public final void run() {
    // Casts the response body to Token; any other body type throws here.
    holder.activity.applyToken((Token) response.b);
  }

  public UserTokenRunnable(UserTokenCallback holder, s.a0 response) {
    this.holder = holder;
    this.response = response;
  }
}
