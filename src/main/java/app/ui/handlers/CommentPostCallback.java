/*
 * Handles the answer to posting a comment. A stored comment invalidates the current comments
 * source so the list loads again. A refused one toasts the server's "message", or a generic error
 * if there is none. A failed request gives a connection toast, and toasts are skipped when the
 * fragment is detached.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Comment;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.CommentsFragment;

import app.feed.CommentsSource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reloads the comments once a new one is stored; otherwise says why the server did not take it. */
public class CommentPostCallback implements Callback<Wrappers.Single<Comment>> {
    public final CommentsFragment fragment;

    public CommentPostCallback(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Wrappers.Single<Comment>> call, Response<Wrappers.Single<Comment>> response) {
        // Null when no comments source exists yet.
        CommentsSource source = fragment.viewModel.factory.source.getValue();
        // Success with no source does nothing, since the else branch needs an unsuccessful answer.
        if (response.isSuccessful() && source != null) {
            source.invalidate();
        } else if (!response.isSuccessful() && fragment.isAdded()) {
            String message = fragment.getString(R.string.error_server);
            try {
                // optString keeps the generic text when "message" is absent, and the catch keeps
                // it when the body is unreadable or not JSON.
                message = new JSONObject(response.errorBody().string()).optString("message", message);
            } catch (Exception ignored) {
            }
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Single<Comment>> call, Throwable t) {
        // Without this check requireContext would throw once the fragment is detached.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT).show();
        }
    }
}
