/*
 * Handles the profile popup's item clicks. Edit, settings and verification navigate through the
 * main activity's nav controller. Share either opens the sharing bottom sheet or shares directly.
 * Edit, share and verification need a loaded user and do nothing without one; settings does not.
 * Every click, matched or not, is reported as handled.
 */
package app.ui.handlers;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

import app.listeners.FacebookShareClickListener;
import app.listeners.InstagramShareClickListener;
import app.listeners.OtherShareClickListener;
import app.listeners.TwitterShareClickListener;
import app.listeners.WhatsAppShareClickListener;

import java.util.Objects;

public final class ProfileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ProfileFragment fragment;

    public ProfileMenuItemListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ProfileFragment profileFragment = this.fragment;
        Objects.requireNonNull(profileFragment);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.edit) {
            User user = profileFragment.viewModel.user.getValue();
            if (user != null) {
                // The cast assumes MainActivity hosts the fragment; any other host throws
                // ClassCastException.
                MainActivity activity = (MainActivity) profileFragment.requireActivity();
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_show_edit_profile);
                activity.getNavController().navigate(action);
            }
        } else if (itemId == R.id.settings) {
            MainActivity activity = (MainActivity) profileFragment.requireActivity();
            ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_show_about);
            activity.getNavController().navigate(action);
        } else if (itemId == R.id.share) {
            User user = profileFragment.viewModel.user.getValue();
            if (user != null) {
                MainActivity mainActivity = (MainActivity) profileFragment.requireActivity();
                // A boolean resource chooses between the in-app share sheet and the activity's own
                // share path.
                if (mainActivity.getResources().getBoolean(R.bool.sharing_sheet_enabled)) {
                    // The sheet belongs to the activity, so on every share its header and all five
                    // button listeners are set again, replacing those from an earlier use. Each
                    // listener receives the activity, the sheet's behavior and the user.
                    View view = mainActivity.findViewById(R.id.sharing_sheet);
                    ((TextView) view.findViewById(R.id.header_title)).setText(R.string.share_user_chooser);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                    view.findViewById(R.id.facebook).setOnClickListener(new FacebookShareClickListener(mainActivity, behavior, user));
                    view.findViewById(R.id.instagram).setOnClickListener(new InstagramShareClickListener(mainActivity, behavior, user));
                    view.findViewById(R.id.twitter).setOnClickListener(new TwitterShareClickListener(mainActivity, behavior, user));
                    view.findViewById(R.id.whatsapp).setOnClickListener(new WhatsAppShareClickListener(mainActivity, behavior, user));
                    view.findViewById(R.id.other).setOnClickListener(new OtherShareClickListener(mainActivity, behavior, user));
                    // Expanding comes last, so the sheet shows only after its header and buttons
                    // are set.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    // Without the sheet, the activity shares the user directly, with null as the
                    // second argument.
                    mainActivity.shareUser(user, null);
                }
            }
        } else if (itemId == R.id.verification) {
            User user = profileFragment.viewModel.user.getValue();
            if (user != null) {
                MainActivity activity = (MainActivity) profileFragment.requireActivity();
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_show_request_verification);
                activity.getNavController().navigate(action);
            }
        }
        // Returning true marks the click as consumed, even for ids not matched above.
        return true;
    }
}
