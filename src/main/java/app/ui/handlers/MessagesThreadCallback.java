package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.Thread;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes the loaded thread: its user's block flags gate sending and show the status line.
 * Failures leave the previous thread (or none, which blocks sending).
 */
public class MessagesThreadCallback implements Callback<Wrappers.Single<Thread>> {
    public final MessagesFragment fragment;

    public MessagesThreadCallback(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Wrappers.Single<Thread>> call, Response<Wrappers.Single<Thread>> response) {
        if (response.isSuccessful()) {
            // setValue must run on the main thread, where Retrofit delivers callbacks on Android.
            fragment.viewModel.thread.setValue(response.body().data);
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Single<Thread>> call, Throwable t) {
    }
}
