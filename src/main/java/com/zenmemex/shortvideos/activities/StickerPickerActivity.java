/*
 * A list of sticker sections is loaded once into StickerViewModel, and StickerSectionsObserver and
 * StickerStateObserver react to the sections and the load state. SectionsAdapter builds one
 * StickerPickerFragment per section, passing only the section id as its argument. The close button
 * is handled by StickerPickerCloseClickListener.
 */
package com.zenmemex.shortvideos.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.StickerSection;

import java.util.List;

import app.api.UserService;
import app.filter.LoadState;
import app.listeners.StickerPickerCloseClickListener;
import app.listeners.StickerSectionsObserver;
import app.listeners.StickerStateObserver;
import app.ui.handlers.StickerPickerFragment;
import app.ui.handlers.StickerSectionsCallback;

/**
 * Picks a sticker (request 60607, from the chat and the recorder): a tab per sticker section; the
 * picked one comes back as the result extra "sticker".
 */
public class StickerPickerActivity extends AppCompatActivity {
    public StickerViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_picker);
        viewModel = new ViewModelProvider(this).get(StickerViewModel.class);
        findViewById(R.id.close).setOnClickListener(new StickerPickerCloseClickListener(this));
        viewModel.sections.observe(this, new StickerSectionsObserver(this));
        viewModel.state.observe(this, new StickerStateObserver(this, findViewById(R.id.empty), findViewById(R.id.loading)));
        // The load is requested only from IDLE. A recreated activity during or after loading finds
        // another state in the ViewModel and does not request again.
        if (viewModel.state.getValue() == LoadState.IDLE) {
            // The state moves to LOADING before the request is queued, so the loading view shows
            // at once.
            viewModel.state.setValue(LoadState.LOADING);
            MainApplication.handlerRegistry.get(UserService.class).searchStickerSections(null, 1).enqueue(new StickerSectionsCallback(this));
        }
    }

    public static class StickerViewModel extends ViewModel {
        /**
         * Null until StickerSectionsCallback delivers the sections. SectionsAdapter reads this
         * list directly.
         */
        public final MutableLiveData<List<StickerSection>> sections = new MutableLiveData<>();
        /**
         * Starts at IDLE, which onCreate treats as "not yet requested".
         */
        public final MutableLiveData<LoadState> state = new MutableLiveData<>(LoadState.IDLE);
    }

    /** A StickerPickerFragment for each section, in the order of the tabs. */
    public class SectionsAdapter extends FragmentStateAdapter {
        /**
         * The adapter is bound to the activity, so the fragments of the pages follow its
         * lifecycle.
         */
        public SectionsAdapter(FragmentActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Bundle args = new Bundle();
            // Only the section id is passed, as the "section" argument, which the fragment reads
            // back when it is recreated.
            args.putInt("section", viewModel.sections.getValue().get(position).id);
            Fragment fragment = new StickerPickerFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // The sections must already be loaded, because getValue() is null before that and
            // size() would throw.
            return viewModel.sections.getValue().size();
        }
    }
}
