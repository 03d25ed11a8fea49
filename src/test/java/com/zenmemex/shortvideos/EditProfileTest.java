/*
 * Drives the profile editor end to end under Robolectric against the backend from BackendTest.
 * Each test logs in, opens the editor from the own profile and changes form fields. It then taps
 * the header's save control and reads the profile back through the API to confirm what the server
 * stored. edit() returns only after both the profile and the editor hold the loaded user, so tests
 * start from a form already filled with server values. The crop result is handed straight to the
 * fragment, while the place picker is built in Robolectric and its result returned to the main
 * activity.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Edit my profile: fields, photo, place, links, payout settings, and the server's field errors. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends BackendTest {
    /** The first view of that type in the tree. */
    private static <T extends View> T first(View view, Class<T> type) {
        // Preorder depth-first search: the view itself is checked before its children, so the
        // first match is the topmost, leftmost one. For a view that is not a group, the loop
        // condition fails at once and only the type check runs.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        // Null when nothing in the subtree matches; callers use the result directly, so the type
        // must exist in the tree.
        return null;
    }

    /** The edit form, opened from the own profile as its menu's Edit does, once the profile has loaded into it. */
    private static EditProfileFragment edit(MainActivity main) throws InterruptedException {
        // The two waits keep the steps in order. The edit action is navigated only from a profile
        // whose user has loaded, and the editor is returned only once its own view model holds the
        // user.
        main.findViewById(R.id.profile).performClick();
        until(() -> current(main) instanceof ProfileFragment && ((ProfileFragment) current(main)).viewModel.user.getValue() != null);
        main.getNavController().navigate(R.id.action_show_edit_profile);
        until(() -> current(main) instanceof EditProfileFragment && ((EditProfileFragment) current(main)).viewModel.user.getValue() != null);
        return (EditProfileFragment) current(main);
    }

    private static TextInputLayout input(Fragment fragment, int id) {
        // The fields are TextInputLayouts looked up in the fragment's view; requireView throws if
        // the fragment has no view yet.
        return fragment.requireView().findViewById(id);
    }

    private static void type(Fragment fragment, int id, String text) {
        // Replaces the whole text of the layout's inner EditText, so any loaded value is
        // discarded.
        input(fragment, id).getEditText().setText(text);
    }

    @Test
    public void editsNamesBioLinkPhotoAndPlaceThenRemovesThePhoto() throws Exception {
        MainActivity main = login("ann").get();
        EditProfileFragment edit = edit(main);
        type(edit, R.id.name, "Ann Lee");
        type(edit, R.id.username, "ann_lee");
        // "@bru" typed in the bio suggests users; picking one completes the name.
        EditText bio = input(edit, R.id.bio).getEditText();
        // Clearing first means the bio holds only the typed text, so the completed value can be
        // compared exactly.
        bio.setText("");
        bio.setSelection(0);
        bio.append("Dancing with @bru");
        // The suggestions show in a popup; the content view of the latest popup the application
        // shadow recorded is taken as the ListView of matches.
        ListView suggestions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The lookup finishes asynchronously, so the test waits for exactly one match for the
        // typed prefix.
        until(() -> suggestions.getAdapter().getCount() == 1);
        // Clicking position 0 with a null view picks that single suggestion. The assertion shows
        // the typed token is replaced by the full username.
        suggestions.performItemClick(null, 0, 0);
        assertEquals("Dancing with @bruno", bio.getText().toString());
        type(edit, R.id.facebook, "https://facebook.com/ann");
        // The photo as the cropper hands it back.
        File photo = new File(main.getCacheDir(), "crop.png");
        // A few bytes opening like a PNG header are enough for the file to exist under the .png
        // name, and the saved photo path is later checked for that extension.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // The crop screen is skipped. Its result, a Uri of the cache file wrapped in the cropper's
        // result extra, goes straight to the fragment's result handler with request code 203 and
        // RESULT_OK.
        edit.onActivityResult(203, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(photo))));
        // The location field's icon opens the place picker; the picked place fills the field.
        input(edit, R.id.location).findViewById(R.id.text_input_end_icon).performClick();
        // peek leaves the started intent in the queue; the same intent object is needed below to
        // route the result back.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        // setup runs the picker through its lifecycle up to resume, so its views exist before they
        // are searched.
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, pick).setup().get();
        // The picker's first EditText and first Button in view order are taken as its query box
        // and its confirm control.
        first(places.getWindow().getDecorView(), EditText.class).setText("Paris");
        first(places.getWindow().getDecorView(), Button.class).performClick();
        // Delivers the picker's result to the main activity with the intent it was started with;
        // the next assertion shows the place lands in the location field.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        assertEquals("Paris", input(edit, R.id.location).getEditText().getText().toString());

        // The header's more control saves here; afterwards the app is back on the profile.
        edit.requireView().findViewById(R.id.header_more).performClick();
        // Waiting on the new name, not just the fragment type, makes sure the profile shows data
        // from after the save rather than the earlier copy.
        until(() -> current(main) instanceof ProfileFragment && ((ProfileFragment) current(main)).viewModel.user.getValue() != null
                && "Ann Lee".equals(((ProfileFragment) current(main)).viewModel.user.getValue().name));
        // The API reads the stored profile apart from the UI, so these checks cover what the
        // server kept.
        User saved = api.getProfile().execute().body().data;
        assertEquals("ann_lee", saved.username);
        assertEquals("Dancing with @bruno", saved.bio);
        assertEquals("Paris", saved.location);
        // Links are a collection searched by network name through the fragment's findLink helper.
        assertEquals("https://facebook.com/ann", EditProfileFragment.findLink("facebook", saved.links).url);
        // The server names the stored photo itself; only the extension carried over from the
        // uploaded file is checked.
        assertTrue(saved.photo.endsWith(".png"));

        // Reopening the editor loads it from the updated profile.
        edit = edit(main);
        // Tapping the photo opens a choice dialog, and its second item, at index 1, removes the
        // current photo.
        edit.requireView().findViewById(R.id.photo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The removal reaches the server asynchronously, so the profile is polled until its photo
        // is null. Exceptions from the call are rethrown as AssertionError so the lambda can still
        // be a plain condition.
        until(() -> {
            try {
                return api.getProfile().execute().body().data.photo == null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void savingUnchangedKeepsEveryField() throws Exception {
        MainActivity main = login("alice").get();
        EditProfileFragment edit = edit(main);
        ((RadioGroup) edit.requireView().findViewById(R.id.redemption_modes)).getChildAt(1).performClick();
        // With the second payout mode picked just above and an address typed, the first save
        // changes the payout fields, so the second save has non-default values to keep.
        type(edit, R.id.redemption_address, "alice@pay.example");
        edit.requireView().findViewById(R.id.header_more).performClick();
        until(() -> current(main) instanceof ProfileFragment);

        // Opening and saving again without touching anything must send back every loaded field
        // unchanged. A field the form dropped or blanked would show up in the list below.
        edit(main).requireView().findViewById(R.id.header_more).performClick();
        until(() -> current(main) instanceof ProfileFragment);
        User saved = api.getProfile().execute().body().data;
        // Both lists are compared in one assertion, so a mismatch reports all seven fields at
        // once. The expected values are the seeded account plus the payout settings from the first
        // save.
        assertEquals(Arrays.asList("Alice Moreau", "alice", "alice@example.com", "+15550000001", "Dancer and coffee addict.", "paypal", "alice@pay.example"),
                Arrays.asList(saved.name, saved.username, saved.email, saved.phone, saved.bio, saved.redemptionMode, saved.redemptionAddress));
    }

    @Test
    public void serverFieldErrorsShowOnTheirFieldsAndNothingIsSaved() throws Exception {
        MainActivity main = login("ann").get();
        EditProfileFragment edit = edit(main);
        // Three invalid inputs go into one save: a username another account already has, an email
        // without an at sign, and the second payout mode with no address.
        type(edit, R.id.username, "Alice");
        type(edit, R.id.email, "ann-at-example");
        RadioGroup modes = edit.requireView().findViewById(R.id.redemption_modes);
        modes.getChildAt(1).performClick();
        // Choosing the second mode relabels the address field before anything is sent.
        assertEquals("Your PayPal address", input(edit, R.id.redemption_address).getHint().toString());
        edit.requireView().findViewById(R.id.header_more).performClick();
        // All three errors come from the same server response, so the wait keys on the first field
        // to get one.
        until(() -> input(edit, R.id.username).getError() != null);
        assertEquals("The username has already been taken.", input(edit, R.id.username).getError().toString());
        assertEquals("The email must be a valid email address.", input(edit, R.id.email).getError().toString());
        assertEquals("The redemption address is required for this payout mode.", input(edit, R.id.redemption_address).getError().toString());
        // A refused save keeps the editor as the current destination.
        assertEquals(R.id.fragment_edit_profile, main.getNavController().getCurrentDestination().getId());

        // A malformed name is refused too; fixed fields lose their errors.
        type(edit, R.id.username, "ann lee!");
        type(edit, R.id.email, "ann@example.org");
        // Switching back to the first mode hides the address field, so its required-field error no
        // longer comes back.
        modes.getChildAt(0).performClick();
        assertEquals(View.GONE, input(edit, R.id.redemption_address).getVisibility());
        edit.requireView().findViewById(R.id.header_more).performClick();
        // The email error clearing shows the second response has been handled; the username error
        // is then the only one expected.
        until(() -> input(edit, R.id.email).getError() == null);
        assertEquals("The username must be 3 to 30 letters, numbers, dots or underscores.", input(edit, R.id.username).getError().toString());
        // Neither save changed anything: the account still has its original username and no email.
        User unchanged = api.getProfile().execute().body().data;
        assertEquals("user", unchanged.username);
        assertNull(unchanged.email);
    }
}
