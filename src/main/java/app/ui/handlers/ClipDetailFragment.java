/*
 * Builds one clip page from the "clip" argument and wires every control to listeners that call
 * back into this fragment. onResume fetches the clip once per instance, builds a new ExoPlayer
 * that streams through the video cache proxy, and starts playing. onPause clears pending posts on
 * the handler and releases the player, so a player exists only between onResume and onPause.
 * Navigation, following and retry are exposed as methods for the listeners.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.api.UserService;

import common.util.KeyboardHelper;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

import java.util.ArrayList;

/**
 * One clip page of the player: the video, its author, text, hashtags, song, link and actions. The
 * video plays only while the page is resumed, which ViewPager2 allows for the page on screen.
 */
public class ClipDetailFragment extends Fragment {
    public Clip clip;
    /**
     * The activity-scoped view model, so every page shares the same instance.
     */
    public MainActivity.ActivityViewModel session;
    /**
     * Non-null only between onResume and onPause; retry uses it in that window.
     */
    public SimpleExoPlayer player;
    /**
     * Runs on the main thread what the player listener posts; onPause empties it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Set once the clip has been counted as viewed. */
    public boolean viewed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "clip" argument makes requireArguments or the cast fail at once.
        clip = (Clip) requireArguments().getSerializable("clip");
        session = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clip_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SimpleDraweeView) view.findViewById(R.id.screenshot)).setImageURI(clip.screenshot);
        SimpleDraweeView photo = view.findViewById(R.id.photo);
        // With no user photo the view keeps the placeholder from its layout.
        if (!TextUtils.isEmpty(clip.user.photo)) {
            photo.setImageURI(clip.user.photo);
        }
        // The avatar and the username each get their own listener for the same user.
        photo.setOnClickListener(new UserProfileClickListener(this, clip.user));
        TextView username = view.findViewById(R.id.username);
        username.setText("@" + clip.user.username);
        username.setOnClickListener(new UserProfileClickListener(this, clip.user));
        View follow = view.findViewById(R.id.follow);
        // The follow button is hidden for the viewer's own clips and for authors who are already
        // followed.
        follow.setVisibility(clip.user.me || clip.user.followed ? View.GONE : View.VISIBLE);
        follow.setOnClickListener(new ClipAuthorFollowClickListener(this));
        // The caption shows links, mentions and tags through KeyboardHelper with the activity.
        KeyboardHelper.setCaption(view.findViewById(R.id.description), clip.description, (MainActivity) requireActivity());
        ViewGroup hashtags = view.findViewById(R.id.hashtags);
        // A null hashtag list gives no chips; each chip searches its tag without the "#" it shows.
        for (String hashtag : clip.hashtags == null ? new ArrayList<String>() : clip.hashtags) {
            TextView tag = (TextView) getLayoutInflater().inflate(R.layout.item_clip_hashtag, hashtags, false);
            tag.setText("#" + hashtag);
            tag.setOnClickListener(new HashtagSearchClickListener(this, hashtag));
            hashtags.addView(tag);
        }
        TextView song = view.findViewById(R.id.song);
        // With no song the row is hidden, although its listener is still set below.
        song.setVisibility(clip.song == null ? View.GONE : View.VISIBLE);
        if (clip.song != null) {
            song.setText(getString(R.string.song_format, clip.song.title, clip.song.artist));
        }
        song.setOnClickListener(new FragmentNavigateListener(this));
        Button cta = view.findViewById(R.id.cta);
        // Visibility depends on the link and the text on the label, so a link without a label
        // keeps the layout's default text.
        cta.setVisibility(TextUtils.isEmpty(clip.ctaLink) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(clip.ctaLabel)) {
            cta.setText(clip.ctaLabel);
        }
        cta.setOnClickListener(new ClipCtaClickListener(this));
        CheckBox like = view.findViewById(R.id.like);
        like.setChecked(clip.liked);
        like.setText(String.valueOf(clip.likesCount));
        // The flag false means like and true means save, which share one listener class.
        like.setOnClickListener(new MarkClipClickListener(this, false));
        CheckBox save = view.findViewById(R.id.save);
        save.setChecked(clip.saved);
        save.setOnClickListener(new MarkClipClickListener(this, true));
        view.findViewById(R.id.comments).setOnClickListener(new ShowUserClickListener(this));
        view.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));
        View gift = view.findViewById(R.id.gift);
        // The gift button needs gifts enabled in resources and a clip that is not the viewer's
        // own.
        gift.setVisibility(getResources().getBoolean(R.bool.gifts_enabled) && !clip.user.me ? View.VISIBLE : View.GONE);
        gift.setOnClickListener(v -> ((MainActivity) requireActivity()).openCart(clip));
        view.findViewById(R.id.record_with).setOnClickListener(new DuetSoloClickListener(this));
        view.findViewById(R.id.download).setOnClickListener(new DownloadClipClickListener(this));
        View edit = view.findViewById(R.id.edit);
        edit.setVisibility(clip.user.me ? View.VISIBLE : View.GONE);
        edit.setOnClickListener(new ClipOpenClickListener(this));
        View delete = view.findViewById(R.id.delete);
        delete.setVisibility(clip.user.me ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new DeleteClipClickListener(this));
        // The retry view is shown by ClipPlayerListener on a playback error.
        view.findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is a plain field, so a recreated fragment fetches the clip again.
        if (!viewed) {
            viewed = true;
            MainApplication.handlerRegistry.get(UserService.class).getClip(clip.id).enqueue(new ClipGridCallback(this));
        }
        // Read on every resume, so a resource change takes effect on the next page shown.
        boolean autoScroll = getResources().getBoolean(R.bool.auto_scroll_enabled);
        player = new SimpleExoPlayer.Builder(requireContext()).build();
        // With auto-scroll the player stops at the end and the pager moves on; else it loops.
        player.setRepeatMode(autoScroll ? Player.REPEAT_MODE_OFF : Player.REPEAT_MODE_ONE);
        // The listener posts its view changes to this fragment's handler.
        player.addListener(new ClipPlayerListener(this, autoScroll));
        ((PlayerView) requireView().findViewById(R.id.player)).setPlayer(player);
        // The proxy URL lets the video play through the local HTTP cache.
        String url = MainApplication.handlerRegistry.get(HttpProxyCacheServer.class).getProxyUrl(clip.video);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        // Playback starts as soon as the player is ready.
        player.setPlayWhenReady(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending show/hide and auto-scroll posts are dropped so they don't run for a page that
        // left the screen.
        handler.removeCallbacksAndMessages(null);
        ((PlayerView) requireView().findViewById(R.id.player)).setPlayer(null);
        // Each resume builds a fresh player, so the old one is released and not reused.
        player.release();
        player = null;
    }

    /** Follows the clip's author; the button goes away at once. */
    public void followUser() {
        // The flag and the button change before the request, so the UI does not wait for the
        // server.
        clip.user.followed = true;
        requireView().findViewById(R.id.follow).setVisibility(View.GONE);
        MainApplication.handlerRegistry.get(UserService.class).followUser(clip.user.id).enqueue(new ProfileFollowCallback(this));
    }

    public void openUserProfile() {
        ((MainActivity) requireActivity()).openProfile(clip.user.id);
    }

    /** Opens the clips made with this clip's song. */
    public void openSongClips() {
        Bundle params = new Bundle();
        // Needs clip.song; the song row is shown only when there is one.
        params.putInt("song", clip.song.id);
        openClips(clip.song.title, params);
    }

    /** Opens the clips matching the text, e.g. "#cats". */
    public void search(String query) {
        Bundle params = new Bundle();
        // The query goes as "q", unlike the challenge screen's "hashtags" list.
        params.putString("q", query);
        openClips(query, params);
    }

    private void openClips(String title, Bundle params) {
        ((MainActivity) requireActivity()).openClipList(title, params);
    }

    /** Loads the video again after a playback error. */
    public void retry() {
        requireView().findViewById(R.id.error).setVisibility(View.GONE);
        // prepare reloads the media item set in onResume on the same player.
        player.prepare();
    }
}
