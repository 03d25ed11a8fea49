/*
 * Fills a profile header from each User emitted by an observed LiveData. It chooses the header's
 * extra button by whose profile it is, then binds the avatar, text and counters and builds one
 * icon per social link. It also shows a level chip with a shimmer, then hands the user to the
 * fragment's setupTabs. Several parts are gated by boolean resources, so the same binder shows
 * more or fewer views depending on configuration. The avatar, action row, follow button and wallet
 * area come in once through the constructor, while other views are looked up under rootView on
 * every change.
 */
package app.ui.handlers;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.ProfileFragment;
import app.media.EditTextBinder;
import app.media.TimeFormatter;
import common.util.KeyboardHelper;

/**
 * Observer that binds a {@link User} to the profile header views.
 */
public final class ProfileBinder implements Observer<Object> {
    public final ProfileFragment fragment;
    /**
     * Header root, searched by id on each change for the views not passed to the constructor.
     */
    public final View rootView;
    public final SimpleDraweeView avatar;
    public final View actionsContainer;
    public final MaterialButton followButton;
    public final View walletContainer;

    public ProfileBinder(ProfileFragment fragment, View rootView, SimpleDraweeView avatar,
                         View actionsContainer, MaterialButton followButton,
                         View walletContainer) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.avatar = avatar;
        this.actionsContainer = actionsContainer;
        this.followButton = followButton;
        this.walletContainer = walletContainer;
    }

    @Override
    public void onChanged(Object value) {
        User user = (User) value;
        // Null emissions are ignored, and the views keep whatever was bound last.
        if (user == null) {
            return;
        }
        final ImageButton extra = rootView.findViewById(R.id.header_extra);
        View.OnClickListener listener;
        // There are three cases: your own profile with gifts enabled gets a wallet button, your
        // own profile without gifts hides the button, and any other user's profile gets a report
        // flag button.
        if (user.me && fragment.getResources().getBoolean(R.bool.gifts_enabled)) {
            extra.setImageResource(R.drawable.ic_baseline_account_balance_wallet_24);
            extra.setContentDescription(fragment.getString(R.string.wallet_label));
            listener = new ProfileWalletClickListener(fragment);
            extra.setOnClickListener(listener);
            extra.setVisibility(View.VISIBLE);
        } else if (user.me) {
            extra.setVisibility(View.GONE);
        } else {
            extra.setImageDrawable(fragment.requireContext().getDrawable(R.drawable.ic_baseline_flag_24));
            extra.setContentDescription(fragment.getString(R.string.report_label));
            listener = new FlagClickListener(fragment);
            extra.setOnClickListener(listener);
            extra.setVisibility(View.VISIBLE);
        }
        // A null or empty photo falls back to the bundled placeholder; otherwise the drawee view
        // loads the URI.
        if (TextUtils.isEmpty(user.photo)) {
            avatar.setActualImageResource(R.drawable.photo_placeholder);
        } else {
            avatar.setImageURI(user.photo);
        }
        ((TextView) rootView.findViewById(R.id.name)).setText(user.name);
        ((TextView) rootView.findViewById(R.id.username)).setText(new StringBuilder().append('@').append(user.username).toString());
        rootView.findViewById(R.id.verified).setVisibility(user.verified ? View.VISIBLE : View.GONE);
        final TextView location = rootView.findViewById(R.id.location);
        // Location is shown only when the locations flag is on and the user has a non-empty
        // location.
        if (fragment.getResources().getBoolean(R.bool.locations_enabled) && !TextUtils.isEmpty(user.location)) {
            location.setText(user.location);
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }
        final TextView bio = rootView.findViewById(R.id.bio);
        // The bio is bound through EditTextBinder with the fragment, and the view is hidden when
        // the bio is null or empty.
        EditTextBinder.bind(bio, user.bio, fragment);
        bio.setVisibility(TextUtils.isEmpty(user.bio) ? View.GONE : View.VISIBLE);
        // Only the clips counter is optional; views, likes, followers and followed counts are
        // always set. All of them are shortened through TimeFormatter.formatCompactCount.
        if (fragment.getResources().getBoolean(R.bool.profile_clips_count_enabled)) {
            ((TextView) rootView.findViewById(R.id.clips)).setText(TimeFormatter.formatCompactCount(user.clipsCount));
            rootView.findViewById(R.id.clips_count).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.clips_count).setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.views)).setText(TimeFormatter.formatCompactCount(user.viewsCount));
        ((TextView) rootView.findViewById(R.id.likes)).setText(TimeFormatter.formatCompactCount(user.likesCount));
        ((TextView) rootView.findViewById(R.id.followers)).setText(TimeFormatter.formatCompactCount(user.followersCount));
        ((TextView) rootView.findViewById(R.id.followed)).setText(TimeFormatter.formatCompactCount(user.followedCount));
        // The action row is hidden on your own profile. The follow button's icon and label switch
        // between follow and unfollow according to user.followed.
        actionsContainer.setVisibility(user.me ? View.GONE : View.VISIBLE);
        followButton.setIconResource(user.followed ? R.drawable.ic_unfollow : R.drawable.ic_follow);
        followButton.setText(user.followed ? R.string.unfollow_label : R.string.follow_label);

        final LinearLayout linksView = rootView.findViewById(R.id.links);
        // Icons are rebuilt only when links exist, and the old ones are removed first so repeated
        // emissions don't stack duplicates. On a null or empty list the container is hidden, but
        // its old children stay.
        if (user.links != null && !user.links.isEmpty()) {
            linksView.removeAllViews();
            for (User.UserLink link : user.links) {
                final String type = link.type;
                // A link whose type matches none of the seven names gets no image or description,
                // yet it is still added with a click listener.
                final ImageView linkButton = new ImageView(fragment.requireContext());
                if (TextUtils.equals(link.type, "facebook")) {
                    linkButton.setImageResource(R.drawable.ic_facebook);
                    linkButton.setContentDescription(fragment.getString(R.string.facebook_label));
                } else if (TextUtils.equals(link.type, "instagram")) {
                    linkButton.setImageResource(R.drawable.ic_instagram);
                    linkButton.setContentDescription(fragment.getString(R.string.instagram_label));
                } else if (TextUtils.equals(link.type, "linkedin")) {
                    linkButton.setImageResource(R.drawable.ic_linkedin);
                    linkButton.setContentDescription(fragment.getString(R.string.linkedin_label));
                } else if (TextUtils.equals(link.type, "snapchat")) {
                    linkButton.setImageResource(R.drawable.ic_snapchat);
                    linkButton.setContentDescription(fragment.getString(R.string.snapchat_label));
                } else if (TextUtils.equals(link.type, "tiktok")) {
                    linkButton.setImageResource(R.drawable.ic_tiktok);
                    linkButton.setContentDescription(fragment.getString(R.string.tiktok_label));
                } else if (TextUtils.equals(link.type, "twitter")) {
                    linkButton.setImageResource(R.drawable.ic_twitter);
                    linkButton.setContentDescription(fragment.getString(R.string.twitter_label));
                } else if (TextUtils.equals(link.type, "youtube")) {
                    linkButton.setImageResource(R.drawable.ic_youtube);
                    linkButton.setContentDescription(fragment.getString(R.string.youtube_label));
                }
                linkButton.setOnClickListener(new LinkClickListener(fragment, link));
                // Each icon is 25dp square with 5dp start and end margins, converted to pixels for
                // the current density.
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(KeyboardHelper.dpToPx(fragment.getResources(), 25), KeyboardHelper.dpToPx(fragment.getResources(), 25));
                lp.setMarginStart(KeyboardHelper.dpToPx(fragment.getResources(), 5));
                lp.setMarginEnd(KeyboardHelper.dpToPx(fragment.getResources(), 5));

                linksView.addView(linkButton, lp);
            }
            linksView.setVisibility(View.VISIBLE);
        } else {
            linksView.setVisibility(View.GONE);
        }

        final ShimmerFrameLayout shimmerView = rootView.findViewById(R.id.shimmer);
        // The level color is stored without a leading hash, so '#' is prepended before parsing;
        // for example, "FF5722" becomes "#FF5722". Color.parseColor throws
        // IllegalArgumentException on a malformed value.
        if (fragment.getResources().getBoolean(R.bool.profile_user_level_enabled) && user.level != null) {
            final Chip level = rootView.findViewById(R.id.level);
            level.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor(new StringBuilder().append('#').append(user.level.color).toString())));
            level.setText(user.level.name);

            // The shimmer's alpha runs from 0.9 to 1, giving a light pulse over the chip.
            shimmerView.setShimmer(new Shimmer.AlphaHighlightBuilder()
                    .setBaseAlpha(0.9f)
                    .setHighlightAlpha(1f)
                    .build());
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
        } else {
            // The shimmer is stopped before the view is hidden so it doesn't keep animating while
            // hidden.
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
        }

        // The wallet area depends only on whether it is your own profile, not on the gifts flag
        // that controls the header wallet button.
        walletContainer.setVisibility(user.me ? View.VISIBLE : View.GONE);

        // This runs last, after the whole header is bound, and passes the same user to build the
        // fragment's tabs.
        fragment.setupTabs(user);
    }
}
