package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.CommentsFragment;

import java.net.HttpURLConnection;

import app.feed.CommentsSource;
import com.kaopiz.kprogresshud.KProgressHUD;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reloads the comments once the request has finished with HTTP 200.
 */
public class DeleteCommentCallback implements Callback<ResponseBody> {

    public final CommentsFragment fragment;
    public final KProgressHUD progressDialog;

    public DeleteCommentCallback(CommentsFragment fragment, KProgressHUD progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Both the failure path and the response path end with progressDialog.dismiss(), whatever the
        // outcome.
        progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A null response counts as code -1, so it skips the reload like any other non-200 code.
        int code = response != null? response.code() : -1;
        if (code == HttpURLConnection.HTTP_OK) {
            // getValue() can return null; the reload is then skipped.
            CommentsSource source = fragment.viewModel.factory.source.getValue();
            if (source != null) {
                source.invalidate();
            }
        }
        progressDialog.dismiss();
    }
}
