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

/**
 * Refills the edit-profile form and its view model from each emitted User, overwriting whatever
 * the user had typed.
 */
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
     * The layouts and arrays are taken in a fixed order; redemptionValues and redemptionLabels
     * must be parallel arrays of the same length.
     */
    public UserDataObserver(EditProfileFragment fragment, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, TextInputLayout textInputLayout5, TextInputLayout textInputLayout6, RadioButton radioButton, RadioGroup radioGroup, String[] strArr, TextInputLayout textInputLayout7, String[] strArr2, TextInputLayout textInputLayout8, TextInputLayout textInputLayout9, TextInputLayout textInputLayout10, TextInputLayout textInputLayout11, TextInputLayout textInputLayout12, TextInputLayout textInputLayout13, TextInputLayout textInputLayout14) {
        this.fragment = fragment;
        this.locationLayout = textInputLayout;
        this.nameLayout = textInputLayout2;
        this.usernameLayout = textInputLayout3;
        this.emailLayout = textInputLayout4;
        this.phoneLayout = textInputLayout5;
        this.bioLayout = textInputLayout6;
        this.noneRadio = radioButton;
        this.redemptionGroup = radioGroup;
        this.redemptionValues = strArr;
        this.redemptionAddressLayout = textInputLayout7;
        this.redemptionLabels = strArr2;
        this.facebookLayout = textInputLayout8;
        this.instagramLayout = textInputLayout9;
        this.linkedinLayout = textInputLayout10;
        this.snapchatLayout = textInputLayout11;
        this.tiktokLayout = textInputLayout12;
        this.twitterLayout = textInputLayout13;
        this.youtubeLayout = textInputLayout14;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        EditProfileFragment editProfileFragment = this.fragment;
        TextInputLayout textInputLayout = this.locationLayout;
        TextInputLayout textInputLayout2 = this.nameLayout;
        TextInputLayout textInputLayout3 = this.usernameLayout;
        TextInputLayout textInputLayout4 = this.emailLayout;
        TextInputLayout textInputLayout5 = this.phoneLayout;
        TextInputLayout textInputLayout6 = this.bioLayout;
        RadioButton radioButton = this.noneRadio;
        RadioGroup radioGroup = this.redemptionGroup;
        String[] strArr = this.redemptionValues;
        TextInputLayout textInputLayout7 = this.redemptionAddressLayout;
        String[] strArr2 = this.redemptionLabels;
        TextInputLayout textInputLayout8 = this.facebookLayout;
        TextInputLayout textInputLayout9 = this.instagramLayout;
        TextInputLayout textInputLayout10 = this.linkedinLayout;
        TextInputLayout textInputLayout11 = this.snapchatLayout;
        TextInputLayout textInputLayout12 = this.tiktokLayout;
        TextInputLayout textInputLayout13 = this.twitterLayout;
        TextInputLayout textInputLayout14 = this.youtubeLayout;
        // A value that is not a User throws ClassCastException.
        User user2 = (User) obj;
        Objects.requireNonNull(editProfileFragment);
        EditProfileFragment.EditProfileViewModel editProfileViewModel = editProfileFragment.viewModel;
        String str = user2.location;
        editProfileViewModel.locationName = str;
        // Every TextInputLayout here must wrap an EditText, since getEditText() is dereferenced
        // without a null check.
        textInputLayout.getEditText().setText(str);
        editProfileFragment.viewModel.latitude = user2.latitude;
        editProfileFragment.viewModel.longitude = user2.longitude;
        EditProfileFragment.EditProfileViewModel editProfileViewModel2 = editProfileFragment.viewModel;
        String str2 = user2.name;
        editProfileViewModel2.name = str2;
        textInputLayout2.getEditText().setText(str2);
        EditProfileFragment.EditProfileViewModel editProfileViewModel3 = editProfileFragment.viewModel;
        String str3 = user2.username;
        editProfileViewModel3.username = str3;
        textInputLayout3.getEditText().setText(str3);
        EditProfileFragment.EditProfileViewModel editProfileViewModel4 = editProfileFragment.viewModel;
        String str4 = user2.email;
        editProfileViewModel4.email = str4;
        textInputLayout4.getEditText().setText(str4);
        EditProfileFragment.EditProfileViewModel editProfileViewModel5 = editProfileFragment.viewModel;
        String str5 = user2.phone;
        editProfileViewModel5.phone = str5;
        textInputLayout5.getEditText().setText(str5);
        EditProfileFragment.EditProfileViewModel editProfileViewModel6 = editProfileFragment.viewModel;
        String str6 = user2.bio;
        editProfileViewModel6.bio = str6;
        textInputLayout6.getEditText().setText(str6);
        // A null or empty redemption mode selects the "none" button and leaves the address hint
        // unchanged.
        if (TextUtils.isEmpty(user2.redemptionMode)) {
            radioButton.setChecked(true);
        } else {
            // Scans every child without stopping at a match, so if several buttons share the tag,
            // each is checked and the last one stays selected.
            int index = 0;
            while (true) {
                if (index >= radioGroup.getChildCount()) {
                    break;
                }
                View childAt = radioGroup.getChildAt(index);
                // Children that are not RadioButtons are skipped.
                if (childAt instanceof RadioButton) {
                    RadioButton radioButton2 = (RadioButton) childAt;
                    // Button tags must be Strings, or this cast throws ClassCastException.
                    String str7 = (String) radioButton2.getTag();
                    if (TextUtils.equals(str7, user2.redemptionMode)) {
                        radioButton2.setChecked(true);
                        // The label is looked up at the tag's index in redemptionValues, e.g. a
                        // tag at index 2 uses redemptionLabels[2]. A tag that is missing from
                        // redemptionValues gives index -1 and throws.
                        textInputLayout7.setHint(editProfileFragment.getString(R.string.redemption_address_id, strArr2[Arrays.asList(strArr).indexOf(str7)]));
                    }
                }
                index++;
            }
        }
        // When no tag matches, no button is newly checked and the earlier selection stays.
        EditProfileFragment.EditProfileViewModel editProfileViewModel7 = editProfileFragment.viewModel;
        String str8 = user2.redemptionAddress;
        editProfileViewModel7.redemptionAddress = str8;
        textInputLayout7.getEditText().setText(str8);
        // For each platform, a missing link clears both the field and the view model to null, so
        // no link carries over from an earlier emission.
        User.UserLink facebookLink = EditProfileFragment.findLink("facebook", user2.links);
        if (facebookLink != null) {
            textInputLayout8.getEditText().setText(editProfileFragment.viewModel.facebook = facebookLink.url);
        } else {
            EditText editText = textInputLayout8.getEditText();
            editProfileFragment.viewModel.facebook = null;
            editText.setText(null);
        }
        User.UserLink instagramLink = EditProfileFragment.findLink("instagram", user2.links);
        if (instagramLink != null) {
            textInputLayout9.getEditText().setText(editProfileFragment.viewModel.instagram = instagramLink.url);
        } else {
            EditText editText = textInputLayout9.getEditText();
            editProfileFragment.viewModel.instagram = null;
            editText.setText(null);
        }
        User.UserLink linkedinLink = EditProfileFragment.findLink("linkedin", user2.links);
        if (linkedinLink != null) {
            textInputLayout10.getEditText().setText(editProfileFragment.viewModel.linkedin = linkedinLink.url);
        } else {
            EditText editText = textInputLayout10.getEditText();
            editProfileFragment.viewModel.linkedin = null;
            editText.setText(null);
        }
        User.UserLink snapchatLink = EditProfileFragment.findLink("snapchat", user2.links);
        if (snapchatLink != null) {
            textInputLayout11.getEditText().setText(editProfileFragment.viewModel.snapchat = snapchatLink.url);
        } else {
            EditText editText = textInputLayout11.getEditText();
            editProfileFragment.viewModel.snapchat = null;
            editText.setText(null);
        }
        User.UserLink tiktokLink = EditProfileFragment.findLink("tiktok", user2.links);
        if (tiktokLink != null) {
            textInputLayout12.getEditText().setText(editProfileFragment.viewModel.tiktok = tiktokLink.url);
        } else {
            EditText editText = textInputLayout12.getEditText();
            editProfileFragment.viewModel.tiktok = null;
            editText.setText(null);
        }
        User.UserLink twitterLink = EditProfileFragment.findLink("twitter", user2.links);
        if (twitterLink != null) {
            textInputLayout13.getEditText().setText(editProfileFragment.viewModel.twitter = twitterLink.url);
        } else {
            EditText editText = textInputLayout13.getEditText();
            editProfileFragment.viewModel.twitter = null;
            editText.setText(null);
        }
        User.UserLink youtubeLink = EditProfileFragment.findLink("youtube", user2.links);
        if (youtubeLink != null) {
            textInputLayout14.getEditText().setText(editProfileFragment.viewModel.youtube = youtubeLink.url);
        } else {
            EditText editText = textInputLayout14.getEditText();
            editProfileFragment.viewModel.youtube = null;
            editText.setText(null);
        }
        // Runs last, after every text field has been filled.
        editProfileFragment.updatePhoto();
    }
}
