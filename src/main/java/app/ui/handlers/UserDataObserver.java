/*
 * Fills the edit-profile form from a User each time the observed value changes. Every field is
 * written both into the fragment's view model and into its matching text input, so the two start
 * out equal. The redemption mode is shown by checking the radio button whose tag matches it, and
 * the address hint takes the label at the same position in the parallel value and label arrays.
 * Each of seven social links is looked up by site name and cleared in both places when absent. The
 * fragment then refreshes the profile photo.
 */
package app.ui.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import java.util.Arrays;
import java.util.Objects;

public final class UserDataObserver implements Observer {

    public final EditProfileFragment fragment;
    public final TextInputLayout locationLayout;
    public final TextInputLayout nameLayout;
    public final TextInputLayout usernameLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout phoneLayout;
    public final TextInputLayout bioLayout;
    public final RadioButton noneRadio;
    public final RadioGroup redemptionGroup;
    /**
     * Parallel to redemptionLabels: the label for a value sits at the same index.
     */
    public final String[] redemptionValues;
    public final TextInputLayout redemptionAddressLayout;
    public final String[] redemptionLabels;
    public final TextInputLayout facebookLayout;
    public final TextInputLayout instagramLayout;
    public final TextInputLayout linkedinLayout;
    public final TextInputLayout snapchatLayout;
    public final TextInputLayout tiktokLayout;
    public final TextInputLayout twitterLayout;
    public final TextInputLayout youtubeLayout;

    
    /**
     * All views and arrays are captured once and reused on every emission.
     */
    public UserDataObserver(EditProfileFragment fragment, TextInputLayout locationLayout, TextInputLayout nameLayout, TextInputLayout usernameLayout, TextInputLayout emailLayout, TextInputLayout phoneLayout, TextInputLayout bioLayout, RadioButton noneRadio, RadioGroup redemptionGroup, String[] redemptionValues, TextInputLayout redemptionAddressLayout, String[] redemptionLabels, TextInputLayout facebookLayout, TextInputLayout instagramLayout, TextInputLayout linkedinLayout, TextInputLayout snapchatLayout, TextInputLayout tiktokLayout, TextInputLayout twitterLayout, TextInputLayout youtubeLayout) {
        this.fragment = fragment;
        this.locationLayout = locationLayout;
        this.nameLayout = nameLayout;
        this.usernameLayout = usernameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.bioLayout = bioLayout;
        this.noneRadio = noneRadio;
        this.redemptionGroup = redemptionGroup;
        this.redemptionValues = redemptionValues;
        this.redemptionAddressLayout = redemptionAddressLayout;
        this.redemptionLabels = redemptionLabels;
        this.facebookLayout = facebookLayout;
        this.instagramLayout = instagramLayout;
        this.linkedinLayout = linkedinLayout;
        this.snapchatLayout = snapchatLayout;
        this.tiktokLayout = tiktokLayout;
        this.twitterLayout = twitterLayout;
        this.youtubeLayout = youtubeLayout;
    }

    @Override // Observer
    public final void onChanged(Object value) {
        // The observed LiveData must hold a User; a null value fails at the first field read.
        User user = (User) value;
        Objects.requireNonNull(fragment);
        String location = user.location;
        fragment.viewModel.locationName = location;
        locationLayout.getEditText().setText(location);
        // Latitude and longitude go only to the view model; no view shows them here.
        fragment.viewModel.latitude = user.latitude;
        fragment.viewModel.longitude = user.longitude;
        String name = user.name;
        fragment.viewModel.name = name;
        nameLayout.getEditText().setText(name);
        String username = user.username;
        fragment.viewModel.username = username;
        usernameLayout.getEditText().setText(username);
        String email = user.email;
        fragment.viewModel.email = email;
        emailLayout.getEditText().setText(email);
        String phone = user.phone;
        fragment.viewModel.phone = phone;
        phoneLayout.getEditText().setText(phone);
        String bio = user.bio;
        fragment.viewModel.bio = bio;
        bioLayout.getEditText().setText(bio);
        // TextUtils.isEmpty treats both null and an empty string as no mode, which checks the none
        // option.
        if (TextUtils.isEmpty(user.redemptionMode)) {
            noneRadio.setChecked(true);
        } else {
            int index = 0;
            // Every child is visited, and the loop does not stop at a match. If two buttons share
            // the matching tag, both are checked in turn and the later one sets the hint. Children
            // that are not RadioButtons are skipped.
            while (true) {
                if (index >= redemptionGroup.getChildCount()) {
                    break;
                }
                View child = redemptionGroup.getChildAt(index);
                if (child instanceof RadioButton) {
                    RadioButton button = (RadioButton) child;
                    String tag = (String) button.getTag();
                    if (TextUtils.equals(tag, user.redemptionMode)) {
                        button.setChecked(true);
                        // The tag's index in redemptionValues picks the label. For example, values
                        // [a, b] and labels [A, B] with tag b give index 1 and label B. A matching
                        // tag must appear in redemptionValues, since an index of -1 makes the
                        // array access throw.
                        redemptionAddressLayout.setHint(fragment.getString(R.string.redemption_address_id, redemptionLabels[Arrays.asList(redemptionValues).indexOf(tag)]));
                    }
                }
                index++;
            }
        }
        // The address is copied even when no redemption mode is set.
        String redemptionAddress = user.redemptionAddress;
        fragment.viewModel.redemptionAddress = redemptionAddress;
        redemptionAddressLayout.getEditText().setText(redemptionAddress);
        // A null result from findLink clears both the view model field and the text box, so a link
        // missing from this user does not linger from an earlier emission.
        User.UserLink facebookLink = EditProfileFragment.findLink("facebook", user.links);
        if (facebookLink != null) {
            // The assignment inside setText stores the URL in the view model and passes the same
            // value to the text box.
            facebookLayout.getEditText().setText(fragment.viewModel.facebook = facebookLink.url);
        } else {
            EditText editText = facebookLayout.getEditText();
            fragment.viewModel.facebook = null;
            editText.setText(null);
        }
        // Each remaining site repeats the facebook steps with its own key and fields.
        User.UserLink instagramLink = EditProfileFragment.findLink("instagram", user.links);
        if (instagramLink != null) {
            instagramLayout.getEditText().setText(fragment.viewModel.instagram = instagramLink.url);
        } else {
            EditText editText = instagramLayout.getEditText();
            fragment.viewModel.instagram = null;
            editText.setText(null);
        }
        User.UserLink linkedinLink = EditProfileFragment.findLink("linkedin", user.links);
        if (linkedinLink != null) {
            linkedinLayout.getEditText().setText(fragment.viewModel.linkedin = linkedinLink.url);
        } else {
            EditText editText = linkedinLayout.getEditText();
            fragment.viewModel.linkedin = null;
            editText.setText(null);
        }
        User.UserLink snapchatLink = EditProfileFragment.findLink("snapchat", user.links);
        if (snapchatLink != null) {
            snapchatLayout.getEditText().setText(fragment.viewModel.snapchat = snapchatLink.url);
        } else {
            EditText editText = snapchatLayout.getEditText();
            fragment.viewModel.snapchat = null;
            editText.setText(null);
        }
        User.UserLink tiktokLink = EditProfileFragment.findLink("tiktok", user.links);
        if (tiktokLink != null) {
            tiktokLayout.getEditText().setText(fragment.viewModel.tiktok = tiktokLink.url);
        } else {
            EditText editText = tiktokLayout.getEditText();
            fragment.viewModel.tiktok = null;
            editText.setText(null);
        }
        User.UserLink twitterLink = EditProfileFragment.findLink("twitter", user.links);
        if (twitterLink != null) {
            twitterLayout.getEditText().setText(fragment.viewModel.twitter = twitterLink.url);
        } else {
            EditText editText = twitterLayout.getEditText();
            fragment.viewModel.twitter = null;
            editText.setText(null);
        }
        User.UserLink youtubeLink = EditProfileFragment.findLink("youtube", user.links);
        if (youtubeLink != null) {
            youtubeLayout.getEditText().setText(fragment.viewModel.youtube = youtubeLink.url);
        } else {
            EditText editText = youtubeLayout.getEditText();
            fragment.viewModel.youtube = null;
            editText.setText(null);
        }
        // Runs last, after every view model field has been set from this user.
        fragment.updatePhoto();
    }
}
