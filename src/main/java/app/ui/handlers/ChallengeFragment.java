/*
 * Shows one challenge's image, read from the fragment arguments, and forwards taps on that image
 * to a click listener bound to this fragment.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Challenge;

public class ChallengeFragment extends Fragment {
    public Challenge challenge;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The challenge is read in onCreate, which runs before onViewCreated, so the image setup
        // below can use it; the "challenge" argument must be supplied.
        this.challenge = (Challenge) requireArguments().getParcelable("challenge");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_challenge, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleDraweeView image = view.findViewById(com.mopub.mobileads.R.id.image);
        image.setImageURI(this.challenge.image);
        image.setOnClickListener(new ChallengeImageClickListener(this));
    }
}
