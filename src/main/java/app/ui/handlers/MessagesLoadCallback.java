/*
 * Retrofit callback that reloads the messages fragment when a call returns a 2xx response.
 * Non-successful responses and network failures change nothing on screen.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.MessagesFragment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagesLoadCallback implements Callback<ResponseBody> {
    public final MessagesFragment fragment;

    @Override // retrofit2.Callback
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response != null && response.isSuccessful()) {
            MessagesFragment messagesFragment = this.fragment;
            messagesFragment.reload();
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
    }

    public MessagesLoadCallback(MessagesFragment fragment) {
        this.fragment = fragment;
    }
}
