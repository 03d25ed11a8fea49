/*
 * Implements a profile editing screen that keeps its working state in a fragment-scoped view
 * model, so edits survive when the view is rebuilt. onCreate gets the view models first, because
 * onViewCreated uses them to attach text-change handlers, redemption mode buttons and LiveData
 * observers for user data, load state and server errors. onResume starts a profile request through
 * UserService only when no user is cached and no load is running, and ProfileLoadCallback receives
 * the response. Crop and place-picker results arrive in onActivityResult and are written into the
 * view model. applyServerErrors turns an error response into a field-to-message map for the errors
 * LiveData. onDestroyView disposes the text subscriptions made for the current view.
 */
package com.zenmemex.shortvideos.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;

import app.api.UserService;
import app.core.main.listeners.ProfileLoadCallback;
import app.core.main.listeners.RedemptionModeCheckListener;
import app.core.main.listeners.RedemptionNoneCheckListener;
import app.core.main.listeners.SaveClickListener;
import app.core.main.listeners.SnapchatTextHandler;
import app.filter.LoadState;
import app.listeners.VisibilityObserver;
import app.media.EditTextBinder;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.BioTextHandler;
import app.ui.handlers.EmailTextHandler;
import app.ui.handlers.FacebookTextHandler;
import app.ui.handlers.InstagramTextHandler;
import app.ui.handlers.LinkedinTextHandler;
import app.ui.handlers.LocationPickerClickListener;
import app.ui.handlers.LocationTextHandler;
import app.ui.handlers.NameTextHandler;
import app.ui.handlers.PhoneTextHandler;
import app.ui.handlers.PhotoClickListener;
import app.ui.handlers.ProfileFieldsObserver;
import app.ui.handlers.RedemptionAddressTextHandler;
import app.ui.handlers.TiktokTextHandler;
import app.ui.handlers.TwitterTextHandler;
import app.ui.handlers.UserDataObserver;
import app.ui.handlers.UsernameTextHandler;
import app.ui.handlers.YoutubeTextHandler;

import com.jakewharton.rxbinding4.widget.RxTextView;

import common.util.KeyboardHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileFragment extends Fragment {

    /**
     * Activity-scoped view model from onCreate, so it is the same instance the hosting activity
     * and any other fragment of that activity get from their providers.
     */
    public MainActivity.ActivityViewModel activityViewModel;
    /**
     * Fragment-scoped view model, set in onCreate before any view callback runs; it is public and
     * read through a fragment reference, as applyServerErrors does.
     */
    public EditProfileViewModel viewModel;
    /**
     * Holds only the subscriptions of the current view: onViewCreated adds fourteen, and
     * onDestroyView disposes and removes them, so each new view starts from an empty list.
     */
    public final List<Disposable> disposables = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Header back and actions
        ImageButton backButton = view.findViewById(R.id.header_back);
        backButton.setImageResource(R.drawable.ic_baseline_close_24);
        backButton.setOnClickListener(new BackClickListener(this));

        TextView title = view.findViewById(R.id.header_title);
        title.setText(R.string.edit_label);

        // Save
        ImageButton moreButton = view.findViewById(R.id.header_more);
        moreButton.setImageResource(R.drawable.ic_baseline_check_24);
        moreButton.setContentDescription(getString(R.string.save_label));
        moreButton.setOnClickListener(new SaveClickListener(this));

        // Photo
        SimpleDraweeView photo = view.findViewById(R.id.photo);
        photo.setOnClickListener(new PhotoClickListener(this));

        // Handle changes to location
        TextInputLayout locationInput = view.findViewById(R.id.location);
        // afterTextChangeEvents emits the field's current text as soon as it is subscribed, and
        // skipInitialValue drops that first event so the handler runs only for later changes;
        // programmatic setText calls still reach it.
        Disposable locationDisposable = RxTextView.afterTextChangeEvents(locationInput.getEditText()).skipInitialValue()
                .subscribe(new LocationTextHandler(this));
        disposables.add(locationDisposable);

        // Hide this field if location is not on
        boolean locationEnabled = getResources().getBoolean(R.bool.locations_enabled);
        // Only the field is hidden: its text subscription and end-icon listener are still
        // attached.
        if (!locationEnabled) {
            locationInput.setVisibility(View.GONE);
        }

        // Location end icon action
        locationInput.setEndIconOnClickListener(new LocationPickerClickListener(this));

        // Handle changes to name
        TextInputLayout nameInput = view.findViewById(R.id.name);
        Disposable nameDisposable = RxTextView.afterTextChangeEvents(nameInput.getEditText()).skipInitialValue()
                .subscribe(new NameTextHandler(this));
        disposables.add(nameDisposable);

        // Handle changes to username
        TextInputLayout usernameInput = view.findViewById(R.id.username);
        Disposable usernameDisposable = RxTextView.afterTextChangeEvents(usernameInput.getEditText()).skipInitialValue()
                .subscribe(new UsernameTextHandler(this));
        disposables.add(usernameDisposable);

        // Handle changes to email
        TextInputLayout emailInput = view.findViewById(R.id.email);
        Disposable emailDisposable = RxTextView.afterTextChangeEvents(emailInput.getEditText()).skipInitialValue()
                .subscribe(new EmailTextHandler(this));
        disposables.add(emailDisposable);

        // Handle changes to phone
        TextInputLayout phoneInput = view.findViewById(R.id.phone);
        Disposable phoneDisposable = RxTextView.afterTextChangeEvents(phoneInput.getEditText()).skipInitialValue()
                .subscribe(new PhoneTextHandler(this));
        disposables.add(phoneDisposable);

        // Handle changes to bio
        TextInputLayout bioInput = view.findViewById(R.id.bio);
        Disposable bioDisposable = RxTextView.afterTextChangeEvents(bioInput.getEditText()).skipInitialValue()
                .subscribe(new BioTextHandler(this));
        disposables.add(bioDisposable);

        // Handle changes to Facebook link
        TextInputLayout facebookInput = view.findViewById(R.id.facebook);
        Disposable facebookDisposable = RxTextView.afterTextChangeEvents(facebookInput.getEditText()).skipInitialValue()
                .subscribe(new FacebookTextHandler(this));
        disposables.add(facebookDisposable);

        // Handle changes to Instagram link
        TextInputLayout instagramInput = view.findViewById(R.id.instagram);
        Disposable instagramDisposable = RxTextView.afterTextChangeEvents(instagramInput.getEditText()).skipInitialValue()
                .subscribe(new InstagramTextHandler(this));
        disposables.add(instagramDisposable);

        // Handle changes to Linkedin link
        TextInputLayout linkedinInput = view.findViewById(R.id.linkedin);
        Disposable linkedinDisposable = RxTextView.afterTextChangeEvents(linkedinInput.getEditText()).skipInitialValue()
                .subscribe(new LinkedinTextHandler(this));
        disposables.add(linkedinDisposable);

        // Handle changes to Snapchat link
        TextInputLayout snapchatInput = view.findViewById(R.id.snapchat);
        Disposable snapchatDisposable = RxTextView.afterTextChangeEvents(snapchatInput.getEditText()).skipInitialValue()
                .subscribe(new SnapchatTextHandler(this));
        disposables.add(snapchatDisposable);

        // Handle changes to Tiktok link
        TextInputLayout tiktokInput = view.findViewById(R.id.tiktok);
        Disposable tiktokDisposable = RxTextView.afterTextChangeEvents(tiktokInput.getEditText()).skipInitialValue()
                .subscribe(new TiktokTextHandler(this));
        disposables.add(tiktokDisposable);

        // Handle changes to Twitter link
        TextInputLayout twitterInput = view.findViewById(R.id.twitter);
        Disposable twitterDisposable = RxTextView.afterTextChangeEvents(twitterInput.getEditText()).skipInitialValue()
                .subscribe(new TwitterTextHandler(this));
        disposables.add(twitterDisposable);

        // Handle changes to Youtube link
        TextInputLayout youtubeInput = view.findViewById(R.id.youtube);
        Disposable youtubeDisposable = RxTextView.afterTextChangeEvents(youtubeInput.getEditText()).skipInitialValue()
                .subscribe(new YoutubeTextHandler(this));
        disposables.add(youtubeDisposable);

        // Handle changes to redemption address
        TextInputLayout addressInput = view.findViewById(R.id.redemption_address);
        Disposable addressDisposable = RxTextView.afterTextChangeEvents(addressInput.getEditText()).skipInitialValue()
                .subscribe(new RedemptionAddressTextHandler(this));
        disposables.add(addressDisposable);

        // Content and progress views
        View content = view.findViewById(R.id.content);
        View loading = view.findViewById(R.id.loading);

        // Server side errors
        viewModel.errors.observe(getViewLifecycleOwner(),
                new ProfileFieldsObserver(locationInput, nameInput, usernameInput, emailInput, phoneInput,
                        bioInput, addressInput));
        // Listen for Loading visibility
        viewModel.loadState.observe(getViewLifecycleOwner(),
                new VisibilityObserver(content, loading));

        // Redemption modes
        RadioButton modeNone = view.findViewById(R.id.redemption_mode_none);
        modeNone.setOnCheckedChangeListener(new RedemptionNoneCheckListener(this, addressInput));

        RadioGroup modes = view.findViewById(R.id.redemption_modes);
        // Codes and names are parallel arrays read with the same index, so names needs at least as
        // many entries as codes, or the loop throws ArrayIndexOutOfBoundsException.
        String[] modeCodes = getResources().getStringArray(R.array.redemption_mode_codes);
        String[] modeNames = getResources().getStringArray(R.array.redemption_mode_names);

        // One button is created per code and appended after whatever children the group already
        // has. For example, three codes produce three buttons whose labels are names 0 to 2, each
        // listener getting its own index.
        for (int i = 0; i < modeCodes.length; i++) {
            RadioButton modeButton = new RadioButton(requireContext());
            modeButton.setText(modeNames[i]);

            RedemptionModeCheckListener listener = new RedemptionModeCheckListener(this, modeCodes, i, addressInput, modeNames);
            modeButton.setOnCheckedChangeListener(listener);
            // The tag keeps the button's code, so a mode code can be matched back to its button
            // without relying on the label text.
            modeButton.setTag(modeCodes[i]);
            modes.addView(modeButton);
        }

        // Bind view with viewModel
        UserDataObserver userObserver = new UserDataObserver(this,
                locationInput, nameInput, usernameInput, emailInput, phoneInput, bioInput,
                modeNone, modes, modeCodes, addressInput, modeNames,
                facebookInput, instagramInput, linkedinInput, snapchatInput, tiktokInput, twitterInput, youtubeInput
                );
        // These observers, like the errors and load-state ones above, are tied to the view
        // lifecycle, so they stop with the view and are added again for each new one. LiveData
        // delivers its latest value to a new observer, so a rebuilt view is refilled from the
        // cached user without a reload.
        viewModel.user.observe(getViewLifecycleOwner(), userObserver);

        // Visibility for social link fields
        facebookInput.setVisibility(getResources().getBoolean(R.bool.profile_link_facebook) ? View.VISIBLE : View.GONE);
        instagramInput.setVisibility(getResources().getBoolean(R.bool.profile_link_instagram) ? View.VISIBLE : View.GONE);
        linkedinInput.setVisibility(getResources().getBoolean(R.bool.profile_link_linkedin) ? View.VISIBLE : View.GONE);
        snapchatInput.setVisibility(getResources().getBoolean(R.bool.profile_link_snapchat) ? View.VISIBLE : View.GONE);
        tiktokInput.setVisibility(getResources().getBoolean(R.bool.profile_link_tiktok) ? View.VISIBLE : View.GONE);
        twitterInput.setVisibility(getResources().getBoolean(R.bool.profile_link_twitter) ? View.VISIBLE : View.GONE);
        youtubeInput.setVisibility(getResources().getBoolean(R.bool.profile_link_youtube) ? View.VISIBLE : View.GONE);

        // Bio text binding
        EditText bioEditText = bioInput.getEditText();
        EditTextBinder.bind(bioEditText, viewModel.bio, null);

        // Mention and hashtag suggestions on the bio field depend only on this resource flag.
        if (getResources().getBoolean(R.bool.autocomplete_enabled)) {
            KeyboardHelper.setupMentionAutocomplete(requireContext(), bioEditText);
            KeyboardHelper.setupHashtagAutocomplete(requireContext(), bioEditText);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the instance to this fragment, so configuration changes
        // return the same object and the edited fields stay put.
        viewModel = new ViewModelProvider(this).get(EditProfileViewModel.class);
        activityViewModel = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cropped image received
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The cropper's result object carries the output image URI read from the returned
            // intent.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Uri resultUri = result.getUri();

            // Storing the path before updatePhoto matters, because updatePhoto prefers photoPath
            // over the user's stored photo.
            viewModel.photoPath = resultUri.getPath();
            updatePhoto();
        }
        // A place has been picked
        else if (requestCode == 60604 && resultCode == Activity.RESULT_OK) {
            // This branch takes the request code 60604 as a place-picker result and reads the
            // chosen place from the intent.
            final Place place = Autocomplete.getPlaceFromIntent(data);

            viewModel.locationName = place.getName();
            viewModel.latitude = place.getLatLng().latitude;
            viewModel.longitude = place.getLatLng().longitude;

            final TextInputLayout input = getView().findViewById(R.id.location);
            // setText fires the field's text watchers, so LocationTextHandler from onViewCreated
            // also sees this picked name.
            input.getEditText().setText(viewModel.locationName);
        }

        // The superclass call runs after both branches, for every request code, including ones not
        // handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scans the list in order and returns the first link whose type equals the argument, or null
     * when the list is null or nothing matches.
     */
    public static User.UserLink findLink(String type, List<User.UserLink> links) {
        if (links != null) {
            for (User.UserLink link : links) {
                // TextUtils.equals counts two nulls as equal, so a null type matches the first
                // link whose type is also null.
                if (TextUtils.equals(link.type, type)) {
                    return link;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Load state
        LoadState loadState = viewModel.loadState.getValue();
        User user = viewModel.user.getValue();

        // Should load profile?
        boolean isLoading = loadState == LoadState.LOADING;
        // Loads only when both conditions hold. A null state with a null user loads. LOADING skips
        // the request. A cached user skips it too, for example after returning from another
        // screen.
        boolean shouldLoad = !isLoading && user == null;
        if (shouldLoad) {
            // The state becomes LOADING before the call is enqueued, so a second onResume while
            // the request is still running sees LOADING and does not send a duplicate.
            viewModel.loadState.setValue(LoadState.LOADING);
            MainApplication.handlerRegistry.get(UserService.class).getProfile().enqueue(new ProfileLoadCallback(this));
        }
    }

    // Shows the picked photo, the user's photo or a placeholder
    public final void updatePhoto() {
        // getView() must return a view here, so this should be called only between onViewCreated
        // and onDestroyView.
        User user = viewModel.user.getValue();
        SimpleDraweeView photo = getView().findViewById(R.id.photo);

        // Chooses in this order: a locally picked photo, then the user's photo, then the
        // placeholder. An empty photoPath counts as absent, so it falls through to the user's
        // photo.
        if (!TextUtils.isEmpty(viewModel.photoPath)) {
            photo.setImageURI(Uri.fromFile(new File(viewModel.photoPath)));

        } else if (user != null && !TextUtils.isEmpty(user.photo)) {
            photo.setImageURI(user.photo);

        } else {
            photo.setActualImageResource(R.drawable.photo_placeholder);
        }
    }

    /**
     * Text subscriptions are created in onViewCreated and released with the view. Clearing the
     * list drops references to the disposed ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }

    // Extract and apply server side errors
    public static void applyServerErrors(EditProfileFragment fragment, JSONObject response) throws JSONException {
        // getJSONObject throws JSONException when "errors" is missing or not an object, and the
        // exception reaches the caller.
        JSONObject errors = response.getJSONObject("errors");
        HashMap<String, String> fieldErrors = new HashMap<>();
        // Only these ten keys are read, and any other key in the errors object is left out of the
        // map.
        String[] tags = {
                "username",
                "bio",
                "name",
                "email",
                "phone",
                "location",
                "latitude",
                "longitude",
                "redemption_mode",
                "redemption_address"
        };
        for (String tag : tags) {
            JSONArray tagErrors = errors.optJSONArray(tag);
            if (tagErrors != null) {
                // Only the first message of each field's array is kept. An empty array makes
                // getString(0) throw JSONException. For example,
                // {"email":["taken","invalid"],"foo":["x"]} yields a map holding only email mapped
                // to taken.
                fieldErrors.put(tag, tagErrors.getString(0));
            }

        }
        // postValue lets this run off the main thread, and observers receive the map later on the
        // main thread.
        fragment.viewModel.errors.postValue(fieldErrors);
    }


    // Represents ViewModel for EditProfile
    public static class EditProfileViewModel extends ViewModel {

        /**
         * None of these LiveData fields has an initial value, so loadState and user start as null,
         * which onResume reads as "not loading, no user" and starts the first load.
         */
        public final MutableLiveData<Map<String, String>> errors = new MutableLiveData<>();
        public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
        public final MutableLiveData<User> user = new MutableLiveData<>();

        // Location data
        public String locationName;
        /**
         * Boxed doubles stay null until a place is picked.
         */
        public Double latitude;
        public Double longitude;

        // Edited values
        public String photoPath;

        /**
         * These are plain fields rather than LiveData, so changing them notifies no observer; they
         * survive with the view model across view rebuilds.
         */
        public String name;
        public String username;
        public String email;
        public String phone;
        public String bio;

        public String facebook;
        public String instagram;
        public String linkedin;
        public String snapchat;
        public String tiktok;
        public String twitter;
        public String youtube;

        // Redemption settings
        public String redemptionMode;
        /**
         * Holds the address typed for redemption.
         */
        public String redemptionAddress;
    }

}
