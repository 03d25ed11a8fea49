/*
 * Click handler for a comment's delete control. A logged-in user gets a yes/cancel confirmation
 * whose positive button hands the comment id to CommentDeleteListener. A user who is not logged in
 * only sees a login-required toast.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Comment;
import com.zenmemex.shortvideos.fragments.CommentsFragment;

public final class CommentDeleteClickListener implements View.OnClickListener {
    public final CommentsFragment.CommentActions commentActions;
    public final Comment comment;

    public CommentDeleteClickListener(CommentsFragment.CommentActions commentActions, Comment comment) {
        this.commentActions = commentActions;
        this.comment = comment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommentsFragment.CommentActions commentActions = this.commentActions;
        Comment comment = this.comment;
        if (commentActions.owner.session.isLoggedIn()) {
            // Only the id is captured for the confirmation's listener, not the Comment object.
            int id = comment.id;
            Context context = commentActions.owner.requireContext();
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
            dialogBuilder.setMessage(R.string.confirmation_delete_comment);
            // Cancel is handled by one shared listener instance.
            dialogBuilder.setNegativeButton(R.string.cancel_button, CancelDialogListener.INSTANCE);
            dialogBuilder.setPositiveButton(R.string.yes_button, new CommentDeleteListener(commentActions.owner, id));
            dialogBuilder.show();
            // Returning here keeps the toast below on the not-logged-in path only.
            return;
        }
        Toast.makeText(commentActions.owner.requireContext(), R.string.login_required_message, Toast.LENGTH_SHORT).show();
    }
}
