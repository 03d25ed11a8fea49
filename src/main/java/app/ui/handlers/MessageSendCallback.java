package app.ui.handlers;

import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Message;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.MessagesFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After a message is sent the list reloads, and the conversations list refreshes when shown again.
 * A refused message (e.g. a block made meanwhile) reloads the thread and says so.
 */
public class MessageSendCallback implements Callback<Wrappers.Single<Message>> {
    public final MessagesFragment fragment;

    public MessageSendCallback(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Wrappers.Single<Message>> call, Response<Wrappers.Single<Message>> response) {
        if (response.isSuccessful()) {
            // The conversations list shows each thread's latest message.
            fragment.activityViewModel.needsRefresh = true;
        } else {
            Toast.makeText(fragment.requireContext(), R.string.error_server, Toast.LENGTH_SHORT).show();
        }
        // Runs after both success and refusal, so the shown thread is reloaded from the server
        // either way.
        fragment.reload();
    }

    @Override
    public void onFailure(Call<Wrappers.Single<Message>> call, Throwable t) {
        // A network failure does not reload. Both methods need the fragment attached, since
        // requireContext throws otherwise.
        Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT).show();
    }
}
