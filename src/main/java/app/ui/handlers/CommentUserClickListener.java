/*
 * Opens the profile of a comment's author on click, reaching the fragment through the view holder
 * and then the host MainActivity.
 */
package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Comment;
import com.zenmemex.shortvideos.fragments.CommentsFragment;

public final class CommentUserClickListener implements View.OnClickListener {
    @NonNull public final CommentsFragment.CommentHolder holder;
    /**
     * The comment is fixed when the listener is created. A holder rebound to another comment needs
     * a new listener, or the click opens the earlier author.
     */
    @NonNull public final Comment comment;

    public CommentUserClickListener(@NonNull CommentsFragment.CommentHolder holder, @NonNull Comment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override public final void onClick(View view) {
        CommentsFragment.CommentHolder holder = this.holder;
        Comment comment = this.comment;
        CommentsFragment fragment = holder.fragment;
        // Only the author's numeric id is passed on, so the profile loads by id and not from this
        // comment's copy of the user.
        int id = comment.user.id;
        ((MainActivity) fragment.requireActivity()).openProfile(id);
    }
}
