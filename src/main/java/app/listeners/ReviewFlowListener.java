package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.zenmemex.shortvideos.activities.MainActivity;

import f.o.b.f.a.g.a;

/**
 * Handles a ReviewInfo result by starting the review flow in PlayCoreDialogWrapperActivity; window
 * flags come from the current decor view.
 */
public final class ReviewFlowListener implements f.o.b.f.a.i.c_2 {
    public final MainActivity activity;
    public final a reviewManager;
    public ReviewFlowListener(MainActivity activity, a reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }
    @Override
    public final void a(Object obj) {
        Activity activity = this.activity;
        a reviewManager = this.reviewManager;
        ReviewInfo reviewInfo = (ReviewInfo) obj;
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", reviewInfo.a());
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        f.o.b.f.a.i.n_2 completionSource = new f.o.b.f.a.i.n_2<>();
        intent.putExtra("result_receiver", new com.google.android.play.core.review.b(reviewManager.b, completionSource));
        activity.startActivity(intent);
        // ReviewCompleteListener is attached to the task of completionSource, the same source
        // given to the result receiver.
        f.o.b.f.a.i.r_2 task = completionSource.a;
        ReviewCompleteListener listener = ReviewCompleteListener.instance;
        task.b.a(new f.o.b.f.a.i.g_2<>(f.o.b.f.a.i.e_2.a, listener));
        task.d();
    }
}
