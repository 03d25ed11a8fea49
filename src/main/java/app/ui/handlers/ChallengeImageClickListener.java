/*
 * Opens the clip list for the challenge shown in the fragment. The challenge's hashtag is passed
 * as a one-item "hashtags" list and shown with a leading "#" as the title.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Challenge;

import java.util.ArrayList;

/**
 * Opens the clips of the challenge's hashtag, titled "#hashtag".
 */
public final class ChallengeImageClickListener implements View.OnClickListener {
    public final ChallengeFragment fragment;

    public ChallengeImageClickListener(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Challenge challenge = fragment.challenge;
        // The list holds only this challenge's tag; "dance" gives the params hashtags=["dance"]
        // and the title "#dance".
        ArrayList<String> hashtags = new ArrayList<>();
        hashtags.add(challenge.hashtag);
        Bundle params = new Bundle();
        params.putStringArrayList("hashtags", hashtags);
        ((MainActivity) fragment.requireActivity()).openClipList("#" + challenge.hashtag, params);
    }
}
