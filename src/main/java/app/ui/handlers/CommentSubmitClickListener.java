/*
 * Sends the text typed in the comment box of a CommentsFragment. A signed-out user gets a
 * login-required toast and nothing is posted. For a signed-in user, empty input is ignored, and
 * any other text is posted and the box is then cleared.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.CommentsFragment;

public final class CommentSubmitClickListener implements View.OnClickListener {
    @NonNull public final CommentsFragment fragment;
    @NonNull public final EditText input;

    public CommentSubmitClickListener(@NonNull CommentsFragment fragment,  @NonNull EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override public final void onClick(View view) {
        CommentsFragment fragment = this.fragment;
        EditText input = this.input;
        // The login check comes before the text is read, so a signed-out user keeps the typed text
        // in the box.
        if (!fragment.session.isLoggedIn()) {
            Toast.makeText(fragment.requireContext(), R.string.login_required_message, Toast.LENGTH_SHORT).show();
            return;
        }
        Editable editable = input.getText();
        // isEmpty is true only for null or zero length, so a comment made only of spaces is still
        // posted.
        if (!TextUtils.isEmpty(editable)) {
            fragment.postComment(editable);
            input.setText(null);
        }
    }
}
