package app.ui.handlers;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.CommentsFragment;
import app.api.UserService;
import f.t.a.e_2;

public final class CommentDeleteListener implements DialogInterface.OnClickListener {

  public final CommentsFragment fragment;
  public final int position;

  public CommentDeleteListener(CommentsFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    CommentsFragment owner = fragment;
    int position = this.position;
    // The confirm dialog is closed before the progress dialog is shown.
    dialog.dismiss();
    e_2 progressDialog = new e_2(owner.requireActivity());
    progressDialog.e(e_2.b.SPIN_INDETERMINATE);
    progressDialog.d(owner.getString(R.string.progress_title));
    // The progress dialog is shown with c(false) set before the request starts.
    progressDialog.c(false);
    progressDialog.f();
    UserService service = MainApplication.handlerRegistry.a(UserService.class);
    // Sends the position captured at construction, not one read again at click time.
    service.deleteClipComment(owner.clipId, position).F(new CommentsLoadCallback(owner,
        progressDialog));
  }
}
