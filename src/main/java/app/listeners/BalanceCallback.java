/*
 * Retrofit callback that copies the balance from a successful answer into the session's credits;
 * any other answer or a network failure leaves the credits as they were.
 */
package app.listeners;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Balance;
import com.zenmemex.shortvideos.data.models.Wrappers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Keeps the session's credits at the balance the server answered. */
public class BalanceCallback implements Callback<Wrappers.Single<Balance>> {
    public final MainActivity.ActivityViewModel session;

    public BalanceCallback(MainActivity.ActivityViewModel session) {
        this.session = session;
    }

    @Override
    public void onResponse(Call<Wrappers.Single<Balance>> call, Response<Wrappers.Single<Balance>> response) {
        if (response.isSuccessful()) {
            // A successful answer is taken to carry a body, and the balance inside replaces the
            // credits outright rather than adding to them.
            session.credits.setValue(response.body().data.balance);
        }
    }

    /**
     * Failures are dropped silently, so the credits keep their last value.
     */
    @Override
    public void onFailure(Call<Wrappers.Single<Balance>> call, Throwable t) {
    }
}
