/*
 * When a follower row's Follow button is clicked, sends a follow request for that user. It also
 * marks the user as followed locally and hides the button without waiting for the server's reply.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.FollowersFragment;
import app.api.UserService;

/**
 * Follow the user on the click of the "Follow" button and hide the button.
 */
public final class FollowerFollowClickListener implements View.OnClickListener {
    public final FollowersFragment.FollowersAdapter adapter;
    public final User user;

    public FollowerFollowClickListener(FollowersFragment.FollowersAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        final FollowersFragment fragment = adapter.fragment;
        // The request is queued asynchronously, and FollowCallback receives the fragment taken
        // from the adapter.
        MainApplication.handlerRegistry.get(UserService.class).followUser(user.id).enqueue(new FollowCallback(fragment));
        // The local model is changed immediately, before any response arrives.
        user.followed = true;
        v.setVisibility(View.GONE);
    }
}
