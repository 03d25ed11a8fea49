package app.listeners;

import com.zenmemex.shortvideos.data.models.Token;

public final class TokenLoginRunnable implements Runnable {
  public final TokenCallback holder;

  public final s.a0 response;

  @Override public final void run() {
    // Casts the response body to Token; any other body type throws here.
    holder.activity.applyToken((Token) response.b);
  }

  public TokenLoginRunnable(TokenCallback holder, s.a0 response) {
    this.holder = holder;
    this.response = response;
  }
}
