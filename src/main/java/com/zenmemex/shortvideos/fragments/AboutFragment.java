/*
 * Shows the settings screen. It inflates a header and a container, wires the back button to
 * AboutClickListener, sets the settings title and hides the more button. It then places
 * AboutChildFragment into the about_rows container through the child fragment manager.
 */
package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenmemex.shortvideos.R;

import app.ui.handlers.AboutClickListener;

/**
 * The settings screen (action_show_about): a header with a back button over the rows of
 * AboutChildFragment.
 */
public class AboutFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.header_back).setOnClickListener(new AboutClickListener(this));
        ((TextView) view.findViewById(R.id.header_title)).setText(R.string.settings_label);
        view.findViewById(R.id.header_more).setVisibility(View.GONE);
        // After a configuration change the child fragment manager restores the AboutChildFragment
        // it already holds. The child is therefore added only on a first creation; replacing it
        // again would rebuild the rows for nothing.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.about_rows, new AboutChildFragment())
                    .commit();
        }
    }
}
