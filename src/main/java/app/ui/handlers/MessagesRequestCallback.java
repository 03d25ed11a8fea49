/*
 * Retrofit callback bound to a MessagesFragment. Only successful responses have any effect, and
 * the ResponseBody is never read.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.MessagesFragment;

import app.feed.MessageDataSource;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On a successful response, invalidates the current message data source, if one exists, and sets
 * listState.reloaded.
 */
public class MessagesRequestCallback implements Callback<ResponseBody> {
    public final MessagesFragment fragment;

    @Override // retrofit2.Callback
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
    }

    public MessagesRequestCallback(MessagesFragment messagesFragment) {
        this.fragment = messagesFragment;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit reports non-2xx responses here rather than in onFailure; they are skipped, as
        // is a null response.
        if (response != null && response.isSuccessful()) {
            MessageDataSource dataSource = (MessageDataSource) this.fragment.viewModel.factory.source.getValue();
            if (dataSource != null) {
                // Invalidating a paging data source makes the list reload from a fresh one.
                // reloaded is set even when no source existed yet.
                dataSource.invalidate();
            }
            this.fragment.listState.reloaded = true;
        }
    }
}
