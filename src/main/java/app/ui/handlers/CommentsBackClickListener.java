/*
 * Handles the back control on the comments screen by asking the hosting MainActivity to go back;
 * the cast requires that activity, and requireActivity throws if the fragment is detached.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.CommentsFragment;

public final class CommentsBackClickListener implements View.OnClickListener {
    public final CommentsFragment fragment;

    public CommentsBackClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((MainActivity) this.fragment.requireActivity()).goBack();
    }
}
