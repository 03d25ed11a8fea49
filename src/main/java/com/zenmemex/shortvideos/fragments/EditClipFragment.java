/*
 * Shows one clip's editable fields, filled from the Clip passed as the "clip" argument, and keeps
 * a ClipEditState in step with the form. Each view first gets its starting value from the clip and
 * then a listener for later changes; the lambdas here copy those changes straight into the state,
 * and named handler classes receive the fragment instead. RxTextView's after-change stream emits
 * the current text on subscribe, so the state starts with the clip's text. The state's two
 * LiveData fields drive the view back: ctaLabel shows or hides the link field, and fieldErrors
 * reaches the error observer. Saving is left to ClipSaveClickListener, which gets the whole
 * fragment.
 */
package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Clip;

import java.util.Arrays;
import java.util.Map;

import app.ui.handlers.ClipCheckChangeListener;
import app.ui.handlers.ClipSaveClickListener;
import app.ui.handlers.EditClipCloseListener;
import app.ui.handlers.EditClipErrorObserver;
import app.ui.handlers.EditClipPrivacyListener;
import app.ui.handlers.EditClipTextCallback;
import app.ui.handlers.EditClipTitleWatcher;
import app.ui.handlers.EmptyTextVisibilityObserver;

/**
 * Edits one of the user's own clips (nav argument "clip"): description, language, the privacy,
 * comments and duet switches, call to action and location; saved with updateClip.
 */
public class EditClipFragment extends Fragment {

    /** The form; the listeners copy each field here as it changes. */
    public static class ClipEditState {
        public String description;
        public String language;
        public boolean privateClip;
        public boolean commentsAllowed;
        public boolean duetEnabled;
        /** The call-to-action label; its link field shows only while it is set. */
        public final MutableLiveData<String> ctaLabel = new MutableLiveData<>();
        public String ctaLink;
        public String location;
        /**
         * Boxed, so either coordinate can be null; both start as the clip's values in
         * onViewCreated.
         */
        public Double latitude;
        public Double longitude;
        /** Field name -> message of the last 422 answer, null while saving. */
        public final MutableLiveData<Map<String, String>> fieldErrors = new MutableLiveData<>();
    }

    /**
     * Read from the arguments in onViewCreated, so it is null until the view has been created.
     */
    public Clip clip;
    public final ClipEditState state = new ClipEditState();
    /**
     * Language codes, in the same order as the names the spinner shows. A spinner position indexes
     * both arrays, so the two resources must have the same length and order.
     */
    public String[] languages;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_clip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because every field below reads its starting value from this clip.
        clip = (Clip) requireArguments().getSerializable("clip");
        view.findViewById(R.id.header_back).setOnClickListener(new EditClipCloseListener(this));
        ((TextView) view.findViewById(R.id.header_title)).setText(R.string.edit_clip_title);
        view.findViewById(R.id.header_more).setVisibility(View.GONE);

        TextView description = view.findViewById(R.id.edit_clip_description);
        description.setText(clip.description);
        RxTextView.afterTextChangeEvents(description).subscribe(new EditClipTitleWatcher(this));
        languages = getResources().getStringArray(R.array.language_codes);
        Spinner language = view.findViewById(R.id.edit_clip_language);
        language.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.language_names)));
        // indexOf gives -1 when the clip's code is null or not in the list, and Math.max turns
        // that into 0. The spinner then shows the first language, while state.language keeps the
        // clip's own value until the user picks one.
        language.setSelection(Math.max(0, Arrays.asList(languages).indexOf(clip.language)));
        state.language = clip.language;
        language.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View v, int position, long id) {
                // The position comes from the names adapter and is used directly on the codes
                // array.
                state.language = languages[position];
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });

        SwitchMaterial privateSwitch = view.findViewById(R.id.edit_clip_private);
        // The listener is set before setChecked so that it sees the clip's value. setChecked only
        // calls it when the checked state actually changes, so a false value leaves the unchecked
        // default in place without a call.
        privateSwitch.setOnCheckedChangeListener(new EditClipPrivacyListener(this));
        privateSwitch.setChecked(clip.isPrivate);
        SwitchMaterial commentsSwitch = view.findViewById(R.id.edit_clip_comments);
        // For a false value, setChecked below does not fire this lambda, and commentsAllowed keeps
        // its default of false, which matches.
        commentsSwitch.setOnCheckedChangeListener((v, checked) -> state.commentsAllowed = checked);
        commentsSwitch.setChecked(clip.comments);
        SwitchMaterial duetSwitch = view.findViewById(R.id.edit_clip_duet);
        duetSwitch.setOnCheckedChangeListener(new ClipCheckChangeListener(this));
        duetSwitch.setChecked(clip.duet);

        TextView ctaLabel = view.findViewById(R.id.edit_clip_cta_label);
        ctaLabel.setText(clip.ctaLabel);
        // A null editable becomes a null label, which the observer below receives like any other
        // value.
        RxTextView.afterTextChangeEvents(ctaLabel).subscribe(e -> state.ctaLabel.setValue(e.getEditable() == null ? null : e.getEditable().toString()));
        TextInputLayout ctaLinkLayout = view.findViewById(R.id.edit_clip_cta_link_layout);
        // This is tied to the view lifecycle, so the observer is removed when the view is
        // destroyed even though the fragment lives on.
        state.ctaLabel.observe(getViewLifecycleOwner(), new EmptyTextVisibilityObserver(ctaLinkLayout));
        TextView ctaLink = view.findViewById(R.id.edit_clip_cta_link);
        ctaLink.setText(clip.ctaLink);
        RxTextView.afterTextChangeEvents(ctaLink).subscribe(e -> state.ctaLink = e.getEditable() == null ? null : e.getEditable().toString());
        // Typed place names; coordinates stay those of the clip until the field is emptied.
        TextView location = view.findViewById(R.id.edit_clip_location);
        location.setText(clip.location);
        state.latitude = clip.latitude;
        state.longitude = clip.longitude;
        // Two subscriptions are attached to one field: this one copies the text, and the next one
        // passes the same events to EditClipTextCallback.
        RxTextView.afterTextChangeEvents(location).subscribe(e -> state.location = e.getEditable() == null ? null : e.getEditable().toString());
        RxTextView.afterTextChangeEvents(location).subscribe(new EditClipTextCallback(this));

        // The error observer gets the six views that can show a server message: the description
        // and location layouts, the three switches and the link layout.
        state.fieldErrors.observe(getViewLifecycleOwner(), new EditClipErrorObserver(view.findViewById(R.id.edit_clip_description_layout),
                privateSwitch, commentsSwitch, duetSwitch, ctaLinkLayout, view.findViewById(R.id.edit_clip_location_layout)));
        view.findViewById(R.id.edit_clip_save).setOnClickListener(new ClipSaveClickListener(this));
    }
}
