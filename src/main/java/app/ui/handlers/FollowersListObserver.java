package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.zenmemex.shortvideos.fragments.FollowersFragment;

/**
 * Forwards each emitted value to the adapter's a_4. The value must be a d.y.j_2, or the cast
 * throws.
 */
public final class FollowersListObserver implements Observer {
    public final FollowersFragment.FollowerAdapter owner;

    public FollowersListObserver(FollowersFragment.FollowerAdapter owner) {
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.owner.a_4.d((d.y.j_2) obj);
    }
}
