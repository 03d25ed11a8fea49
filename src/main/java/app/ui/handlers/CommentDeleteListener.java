package app.ui.handlers;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.CommentsFragment;
import app.api.UserService;
import com.kaopiz.kprogresshud.KProgressHUD;

public final class CommentDeleteListener implements DialogInterface.OnClickListener {

  public final CommentsFragment fragment;
  public final int commentId;

  public CommentDeleteListener(CommentsFragment fragment, int commentId) {
    this.fragment = fragment;
    this.commentId = commentId;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    CommentsFragment owner = fragment;
    int commentId = this.commentId;
    // The confirm dialog is closed before the progress dialog is shown.
    dialog.dismiss();
    KProgressHUD progressDialog = new KProgressHUD(owner.requireActivity());
    progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    progressDialog.setLabel(owner.getString(R.string.progress_title));
    // The progress dialog is shown with setCancellable(false) set before the request starts.
    progressDialog.setCancellable(false);
    progressDialog.show();
    UserService service = MainApplication.handlerRegistry.get(UserService.class);
    // Sends the comment id captured at construction, not one read again at click time.
    service.deleteClipComment(owner.clipId, commentId).enqueue(new DeleteCommentCallback(owner,
        progressDialog));
  }
}
