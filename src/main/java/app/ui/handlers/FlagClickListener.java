/*
 * Opens the report screen for the user a profile shows, passing the subject as type "user" plus
 * the numeric id. It toasts instead of opening when nobody is logged in.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.ReportActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

/**
 * Flag icon on another user's profile: opens the report form for that user. Logged-out users get
 * a toast instead.
 */
public final class FlagClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public FlagClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        User user = fragment.viewModel.user.getValue();
        // With no user value yet, the tap is ignored without any message.
        if (user == null) {
            return;
        }
        if (!fragment.mainViewModel.isLoggedIn()) {
            Toast.makeText(fragment.requireContext(), R.string.login_required_message, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(fragment.requireContext(), ReportActivity.class);
        intent.putExtra(ReportActivity.EXTRA_SUBJECT_TYPE, "user");
        // The id is widened to long, so the report screen must read this extra back as a long.
        intent.putExtra(ReportActivity.EXTRA_SUBJECT_ID, (long) user.id);
        fragment.startActivity(intent);
    }
}
