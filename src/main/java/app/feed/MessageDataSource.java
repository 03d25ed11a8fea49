package app.feed;

import androidx.lifecycle.MutableLiveData;

import com.zenmemex.shortvideos.data.models.Message;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import app.filter.LoadState;

import retrofit2.Call;

/**
 * The messages of one thread, newest first.
 */
public class MessageDataSource extends PageSource<Message> {
    /** The load state, under the name MessageFieldMapper reads. */
    public final MutableLiveData<LoadState> state = loadState;
    /**
     * The thread id is fixed for this source's life. Another thread needs a new factory value and
     * a new source.
     */
    public final int thread;

    public MessageDataSource(int thread) {
        this.thread = thread;
    }

    @Override
    protected Call<Wrappers.Paginated<Message>> page(UserService api, int page) {
        return api.getThreadMessages(thread, page);
    }

    public static class Factory extends PageSource.Factory<Message> {
        /** The thread id, set before the list is first observed. */
        public int thread;

        @Override
        protected PageSource<Message> make() {
            // thread is read at create time, so it must be set before the first create().
            return new MessageDataSource(thread);
        }
    }
}
