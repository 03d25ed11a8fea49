package app.clips.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.handlers.MainActivityClickListener;

import com.zenmemex.shortvideos.R;

/**
 * Stands in for a page that needs a session, with a button that opens the login.
 */
public class LoginRequiredFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_login_required, container, false);
        // The login button's handler is given this fragment.
        view.findViewById(R.id.login).setOnClickListener(new MainActivityClickListener(this));
        return view;
    }
}
