/*
 * Opens the profile of a comment's author when the username in a comments row is tapped, going
 * through the adapter's fragment to its host activity.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Comment;
import com.zenmemex.shortvideos.fragments.CommentsFragment;

public final class CommentUsernameClickListener implements View.OnClickListener {
    public final CommentsFragment.CommentsAdapter adapter;
    public final Comment comment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommentsFragment.CommentsAdapter adapter = this.adapter;
        Comment comment = this.comment;
        Fragment fragment = adapter.fragment;
        // The user id is read at tap time from the comment bound to this listener, and the host
        // activity must be MainActivity or the cast throws.
        int id = comment.user.id;
        ((MainActivity) fragment.requireActivity()).showProfile(id);
    }

    public CommentUsernameClickListener(CommentsFragment.CommentsAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
