/*
 * Handles a click on one hashtag result. It opens a clip list titled with the tag after a # and
 * passes a one-element hashtags list as the filter bundle.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Hashtag;

import java.util.ArrayList;
import java.util.Objects;

public final class HashtagOpenClickListener implements View.OnClickListener {
    public final HashtagSearchFragment.HashtagAdapter adapter;
    public final Hashtag hashtag;

    public HashtagOpenClickListener(HashtagSearchFragment.HashtagAdapter hashtagAdapter, Hashtag hashtag) {
        this.adapter = hashtagAdapter;
        this.hashtag = hashtag;
    }

    @Override
    public final void onClick(View view) {
        HashtagSearchFragment.HashtagAdapter hashtagAdapter = this.adapter;
        Hashtag hashtag = this.hashtag;
        HashtagSearchFragment hashtagSearchFragment = hashtagAdapter.fragment;
        String name = hashtag.name;
        // Fails fast with NullPointerException if the adapter has no fragment.
        Objects.requireNonNull(hashtagSearchFragment);
        // The single name goes into a list under hashtags. For example, name cats gives the title
        // #cats and hashtags [cats].
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(name);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("hashtags", arrayList);
        ((MainActivity) hashtagSearchFragment.requireActivity()).openClipList("#" + name, bundle);
    }
}
