/*
 * Opens sharing options for the clip in a ClipDetailFragment. When the sharing_sheet_enabled
 * resource is true, it fills the activity's bottom sheet with a title and one listener per share
 * target, each built with the activity, the sheet's behavior and the clip, and then expands the
 * sheet. Otherwise it hands the clip to MainActivity.shareClip. The host activity must be a
 * MainActivity, or the cast throws.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

import app.listeners.ClipShareListener;
import app.listeners.ClipSheetClickListener;
import app.listeners.FacebookClipShareClickListener;
import app.listeners.ShareTwitterClickListener;
import app.listeners.WhatsAppShareClickListener;

public final class ShareClickListener implements View.OnClickListener {
    public final ClipDetailFragment fragment;

    public ShareClickListener(ClipDetailFragment clipDetailFragment) {
        this.fragment = clipDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        ClipDetailFragment clipDetailFragment = this.fragment;
        MainActivity mainActivity = (MainActivity) clipDetailFragment.requireActivity();
        // The clip is read at click time, so the listeners bind whatever clip the fragment holds
        // when it is tapped.
        Clip clip = clipDetailFragment.clip;
        if (mainActivity.getResources().getBoolean(R.bool.sharing_sheet_enabled)) {
            View sheet = mainActivity.findViewById(R.id.sharing_sheet);
            ((TextView) sheet.findViewById(R.id.header_title)).setText(R.string.share_clip_chooser);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
            // Listeners are set again on every click and replace earlier ones, so a sheet reused
            // across screens acts on this clip.
            sheet.findViewById(R.id.facebook).setOnClickListener(new FacebookClipShareClickListener(mainActivity, behavior, clip));
            sheet.findViewById(R.id.instagram).setOnClickListener(new ClipShareListener(mainActivity, behavior, clip));
            sheet.findViewById(R.id.twitter).setOnClickListener(new ShareTwitterClickListener(mainActivity, behavior, clip));
            sheet.findViewById(R.id.whatsapp).setOnClickListener(new WhatsAppShareClickListener(mainActivity, behavior, clip));
            sheet.findViewById(R.id.other).setOnClickListener(new ClipSheetClickListener(mainActivity, behavior, clip));
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            return;
        }
        mainActivity.shareClip(clip, null);
    }
}
