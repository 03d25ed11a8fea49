package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.CommentsFragment;

import java.net.HttpURLConnection;

import app.feed.CommentsSource;
import f.t.a.e_2;
import o.k0;
import s.a0;
import s.d_2;
import s.f_2;

/**
 * Reloads the comments once the request has finished with HTTP 200.
 */
public class DeleteCommentCallback implements f_2<k0> {

    public final CommentsFragment fragment;
    public final e_2 progressDialog;

    public DeleteCommentCallback(CommentsFragment fragment, e_2 progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(d_2<k0> call, Throwable t) {
        // Both the failure path and the response path end with progressDialog.a(), whatever the
        // outcome.
        progressDialog.a();
    }

    @Override
    public void b(d_2<k0> call, a0<k0> response) {
        // A null response counts as code -1, so it skips the reload like any other non-200 code.
        int code = response != null? response.a.i : -1;
        if (code == HttpURLConnection.HTTP_OK) {
            // d() can return null; the reload is then skipped.
            CommentsSource source = (CommentsSource) fragment.viewModel.factory.source.d();
            if (source != null) {
                source.b();
            }
        }
        progressDialog.a();
    }
}
