/*
 * Opens a search result's user profile on tap by passing the user's id to
 * MainActivity.openProfile, which it reaches through the result holder's fragment.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;

public final class SearchUserClickListener implements View.OnClickListener {
    public final UserSearchFragment.SearchResultHolder holder;
    public final User user;

    public SearchUserClickListener(UserSearchFragment.SearchResultHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserSearchFragment.SearchResultHolder holder = this.holder;
        User user = this.user;
        // fragment is the enclosing UserSearchFragment.
        Fragment fragment = holder.fragment;
        // The cast below requires the fragment's activity to be MainActivity, and requireActivity
        // throws if the fragment is detached.
        int id = user.id;
        ((MainActivity) fragment.requireActivity()).openProfile(id);
    }
}
