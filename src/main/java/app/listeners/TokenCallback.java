/*
 * Retrofit callback for a token request that passes a successful token response to the main
 * activity's handler, where TokenLoginRunnable handles it.
 */
package app.listeners;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Token;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenCallback implements Callback<Token> {
    public final MainActivity activity;

    public TokenCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failures are dropped here, with no retry or message.
     */
    @Override
    public void onFailure(Call<Token> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<Token> call, Response<Token> response) {
        // Only a non-null successful response is posted to the activity's handler.
        if (response != null && response.isSuccessful()) {
            this.activity.handler.post(new TokenLoginRunnable(this, response));
        }
    }
}
