package app.ui.handlers;

import android.view.View;
import android.widget.CheckBox;

import app.api.UserService;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

/**
 * Likes or unlikes the page's clip, or with saves saves or unsaves it. The box shows the new state
 * at once; the server's answer is not waited for. Logged-out users are asked to log in.
 */
public final class MarkClipClickListener implements View.OnClickListener {
    public final ClipDetailFragment fragment;
    public final boolean saves;

    public MarkClipClickListener(ClipDetailFragment fragment, boolean saves) {
        this.fragment = fragment;
        this.saves = saves;
    }

    @Override
    public final void onClick(View view) {
        Clip clip = fragment.clip;
        // When logged out the clip is left unchanged, so the box below is reset to its old state.
        if (fragment.session.isLoggedIn()) {
            UserService userService = MainApplication.handlerRegistry.get(UserService.class);
            if (saves) {
                // Flipped before the request, so the request matches the new state: a clip now
                // saved sends saveClip.
                clip.saved = !clip.saved;
                (clip.saved ? userService.saveClip(clip.id) : userService.unsaveClip(clip.id)).enqueue(new NoOpCallback(fragment));
            } else {
                clip.liked = !clip.liked;
                // The count follows the flip: liking a clip with 10 likes shows 11, unliking it
                // shows 10 again.
                clip.likesCount += clip.liked ? 1 : -1;
                (clip.liked ? userService.likeClip(clip.id) : userService.unlikeClip(clip.id)).enqueue(new NoOpCallback(fragment));
                ((CheckBox) view).setText(String.valueOf(clip.likesCount));
            }
        } else {
            ((MainActivity) fragment.requireActivity()).showLogin();
        }
        // A click toggles the box itself, so it is set back to the clip's state either way.
        ((CheckBox) view).setChecked(saves ? clip.saved : clip.liked);
    }
}
