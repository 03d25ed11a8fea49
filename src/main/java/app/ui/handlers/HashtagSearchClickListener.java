/*
 * Click handler bound to one hashtag string that starts a search in ClipDetailFragment.
 */
package app.ui.handlers;

import android.view.View;

import java.util.Objects;

public final class HashtagSearchClickListener implements View.OnClickListener {
    public final ClipDetailFragment fragment;
    public final String hashtag;

    public HashtagSearchClickListener(ClipDetailFragment clipDetailFragment, String hashtag) {
        this.fragment = clipDetailFragment;
        this.hashtag = hashtag;
    }

    @Override
    public final void onClick(View view) {
        ClipDetailFragment clipDetailFragment = this.fragment;
        String hashtag = this.hashtag;
        // The query is the tag with a # prefix added, so travel becomes #travel. A null fragment
        // throws first.
        Objects.requireNonNull(clipDetailFragment);
        clipDetailFragment.search("#" + hashtag);
    }
}
