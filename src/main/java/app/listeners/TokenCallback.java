package app.listeners;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Token;

public class TokenCallback implements s.f_2<Token> {
    public final MainActivity activity;

    public TokenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(s.d_2<Token> call, Throwable t) {
    }

    @Override
    public void b(s.d_2<Token> call, s.a0<Token> response) {
        // Only a non-null response with a() true is posted to the activity's handler.
        if (response != null && response.a()) {
            this.activity.handler.post(new TokenLoginRunnable(this, response));
        }
    }
}
