/*
 * Gives PagedRequestSource the comments request for one clip. Factory keeps that clip id and
 * builds a new source for it on every create(), then posts the source in source.
 */
package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.zenmemex.shortvideos.data.models.Comment;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import retrofit2.Call;

/** The comments on one clip, newest first, a page at a time; invalidate() reloads them. */
public class CommentsSource extends PagedRequestSource<Comment> {
    /**
     * The clip id that is passed to getClipComments together with each page number.
     */
    public final int clip;

    public CommentsSource(int clip) {
        this.clip = clip;
    }

    @Override
    protected Call<Wrappers.Paginated<Comment>> request(UserService api, int page) {
        return api.getClipComments(clip, page);
    }

    public static class Factory extends DataSource.Factory<Integer, Comment> {
        /**
         * Always holds the newest source, so its invalidate() affects the list currently shown.
         */
        public final MutableLiveData<CommentsSource> source = new MutableLiveData<>();
        public final int clip;

        public Factory(int clip) {
            this.clip = clip;
        }

        @Override
        public DataSource<Integer, Comment> create() {
            CommentsSource created = new CommentsSource(clip);
            source.postValue(created);
            return created;
        }
    }
}
