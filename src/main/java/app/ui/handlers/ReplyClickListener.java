/*
 * Reply action on a comment. For a logged-in user it fills the composer with an @mention of the
 * comment's author, moves the cursor to the end and opens the soft keyboard. Otherwise it shows a
 * login-required toast.
 */
package app.ui.handlers;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Comment;
import com.zenmemex.shortvideos.fragments.CommentsFragment;

public final class ReplyClickListener implements View.OnClickListener {
    public final CommentsFragment.CommentActions commentActions;
    public final Comment comment;

    public ReplyClickListener(CommentsFragment.CommentActions commentActions, Comment comment) {
        this.commentActions = commentActions;
        this.comment = comment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommentsFragment.CommentActions commentActions = this.commentActions;
        Comment comment = this.comment;
        if (commentActions.owner.session.isLoggedIn()) {
            // The trailing space separates the mention from what the user types next; for example,
            // username abc gives "@abc ".
            String mention = "@" + comment.user.username + " ";
            // The composer is looked up in the owning fragment's root view on every click.
            View composer = commentActions.owner.getView().findViewById(R.id.composer);
            EditText editText = (EditText) composer.findViewById(R.id.input);
            // Any text already in the input is replaced by the mention.
            editText.setText(mention);
            // A selection at mention.length() puts the cursor just after the space.
            editText.setSelection(mention.length());
            editText.requestFocus();
            // The editor is focused first because showSoftInput needs a focused view.
            ContextCompat.getSystemService(commentActions.owner.requireContext(), InputMethodManager.class).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            Toast.makeText(commentActions.owner.requireContext(), R.string.login_required_message, Toast.LENGTH_SHORT).show();
        }
    }
}
