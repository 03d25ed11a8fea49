package app.listeners;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.zenmemex.shortvideos.activities.MainActivity;

/**
 * Handles a ReviewInfo result by starting the review flow (Play Core shows it over the activity).
 */
public final class ReviewFlowListener implements OnSuccessListener {
    public final MainActivity activity;
    public final ReviewManager reviewManager;
    public ReviewFlowListener(MainActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }
    @Override
    public final void onSuccess(Object obj) {
        Activity activity = this.activity;
        ReviewManager reviewManager = this.reviewManager;
        ReviewInfo reviewInfo = (ReviewInfo) obj;
        // The flow's outcome is not reported to the app: EmptyCallback ignores it.
        reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(EmptyCallback.INSTANCE);
    }
}
