/*
 * Tests profile screens through MainActivity with helpers inherited from BackendTest, such as
 * login, current, shown, until and an api client. Each test logs in, opens a screen, waits with
 * until for fragments and view models to load, and acts on views. It then checks the result both
 * in the UI and on the server, calling api directly to read or change state. The private helpers
 * open a profile and wait for the right user, read a fragment's text view, and fetch a user from
 * the server.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.handlers.QrResultHandler;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.ReportActivity;
import com.zenmemex.shortvideos.activities.SuggestionsActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.FollowersFragment;
import com.zenmemex.shortvideos.fragments.PhotoViewerFragment;
import com.zenmemex.shortvideos.fragments.PlayerSliderFragment;
import com.zenmemex.shortvideos.fragments.ProfileFragment;
import com.zenmemex.shortvideos.fragments.RequestVerificationFragment;
import com.zenmemex.shortvideos.fragments.ScanQrFragment;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profiles (own and others'), follow lists, suggestions, block, report, verification, QR code. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends BackendTest {
    /** Opens a user's profile and waits until it has loaded. */
    private static ProfileFragment profile(MainActivity main, int user) throws InterruptedException {
        // Waits for a ProfileFragment whose loaded user has the requested id; a fragment that is
        // current, or a user that is loaded, may still belong to the previous profile.
        main.showProfile(user);
        until(() -> current(main) instanceof ProfileFragment && ((ProfileFragment) current(main)).viewModel.user.getValue() != null
                && ((ProfileFragment) current(main)).viewModel.user.getValue().id == user);
        return (ProfileFragment) current(main);
    }

    private static String text(Fragment fragment, int id) {
        // requireView throws if the fragment has no view, so callers read text only once the
        // fragment is shown.
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private User user(int id) throws Exception {
        // Read as the logged-in user, so fields such as followed and blocking describe that user's
        // relation to this one.
        return api.getUser(id).execute().body().data;
    }

    @Test
    public void ownProfileHasFourTabsAndAnotherUsersOneWithTheirActions() throws Exception {
        MainActivity main = login("ann").get();
        main.findViewById(R.id.profile).performClick();
        until(() -> current(main) instanceof ProfileFragment && ((ProfileFragment) current(main)).viewModel.user.getValue() != null);
        Fragment own = current(main);
        assertEquals("New user", text(own, R.id.name));
        // The logged-in user's own profile has four pages, shows the QR button and hides the
        // follow and chat actions.
        assertEquals(4, ((ViewPager2) own.requireView().findViewById(R.id.pager)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, own.requireView().findViewById(R.id.qr).getVisibility());
        assertEquals(View.GONE, own.requireView().findViewById(R.id.actions).getVisibility());

        ProfileFragment alice = profile(main, 1);
        assertEquals("@alice", text(alice, R.id.username));
        assertEquals(View.VISIBLE, alice.requireView().findViewById(R.id.verified).getVisibility());
        // Another user's profile has a single page, shows the actions, and shows the extra header
        // button used for reports.
        assertEquals(1, ((ViewPager2) alice.requireView().findViewById(R.id.pager)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, alice.requireView().findViewById(R.id.actions).getVisibility());
        assertEquals(View.VISIBLE, alice.requireView().findViewById(R.id.header_extra).getVisibility());

        // The photo opens a viewer whose title is the user's handle.
        alice.requireView().findViewById(R.id.photo).performClick();
        until(() -> current(main) instanceof PhotoViewerFragment && current(main).getView() != null);
        assertEquals("@alice", text(current(main), R.id.header_title));
    }

    @Test
    public void unknownProfileShowsTheError() throws Exception {
        MainActivity main = login("ann").get();
        // The server has no user 99, so loading ends with the internet error toast and the spinner
        // hidden.
        main.showProfile(99);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, current(main).requireView().findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void followAndUnfollowChangeTheCountsAndTheListsShowThem() throws Exception {
        MainActivity main = login("ann").get();
        ProfileFragment bruno = profile(main, 2);
        assertEquals("1", text(bruno, R.id.followers));
        bruno.requireView().findViewById(R.id.follow).performClick();
        // The count and the button label change in the UI first, and the server is then polled
        // until it counts two followers.
        until(() -> text(bruno, R.id.followers).equals("2") && text(bruno, R.id.follow).equals("Unfollow"));
        until(() -> {
            try {
                // until takes a BooleanSupplier, which cannot throw checked exceptions, so a
                // failed request is rethrown as an AssertionError.
                return user(2).followersCount == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        bruno.requireView().findViewById(R.id.followers_count).performClick();
        until(() -> current(main) instanceof FollowersFragment && current(main).getView() != null);
        RecyclerView list = current(main).requireView().findViewById(R.id.users);
        // The followers list shows both followers.
        until(() -> list.getAdapter().getItemCount() == 2);
        // After going back, the profile is looked up again through current rather than reused from
        // before.
        main.goBack();
        until(() -> current(main) instanceof ProfileFragment && current(main).getView() != null);

        ((ProfileFragment) current(main)).requireView().findViewById(R.id.follow).performClick();
        // A second follow press unfollows, and the server goes back to one follower.
        until(() -> {
            try {
                return user(2).followersCount == 1 && !user(2).followed;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void emptyFollowingFeedLeadsToSuggestionsAndShowsTheClipsOfThoseFollowed() throws Exception {
        ActivityController<MainActivity> controller = login("ann");
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).select();
        // The first tab is the following feed; with nobody followed it shows the suggestions
        // button.
        until(() -> {
            PlayerSliderFragment page = shown(main.getSupportFragmentManager(), PlayerSliderFragment.class);
            return page != null && page.suggestions != null && page.suggestions.getVisibility() == View.VISIBLE;
        });
        PlayerSliderFragment following = shown(main.getSupportFragmentManager(), PlayerSliderFragment.class);
        following.suggestions.performClick();
        // The suggestions screen is built from the intent the click started.
        SuggestionsActivity suggestions = Robolectric.buildActivity(SuggestionsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = suggestions.findViewById(R.id.users);
        until(() -> list.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("@bruno", ((TextView) second.itemView.findViewById(R.id.username)).getText().toString());
        second.itemView.findViewById(R.id.follow).performClick();
        // The follow button hides at once, before the server is checked.
        assertEquals(View.GONE, second.itemView.findViewById(R.id.follow).getVisibility());
        until(() -> {
            try {
                return user(2).followed;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        suggestions.finish();
        // Pausing and resuming the main screen reloads the feed, which now holds the followed
        // user's two clips and hides the suggestions button.
        controller.pause().resume();  // back on the main screen: bruno's two clips
        until(() -> following.pager.getAdapter().getItemCount() == 2 && following.suggestions.getVisibility() == View.GONE);
    }

    @Test
    public void blockedUserIsUnblockedBeforeAChatAndCannotBeFollowedWhileBlocked() throws Exception {
        MainActivity main = login("ann").get();
        // The block is made on the server directly, and a follow is then refused with 403.
        api.blockUser(3).execute();
        assertEquals(403, api.followUser(3).execute().code());

        ProfileFragment chen = profile(main, 3);
        assertTrue(chen.viewModel.user.getValue().blocking);
        // declining the unblock starts no chat
        chen.requireView().findViewById(R.id.chat).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // A negative outcome cannot be waited for with until, so the looper is run for a fixed 20
        // rounds (1 s of looper time) before checking that nothing changed.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(chen, current(main));
        // No chat thread was created after the dialog was declined.
        assertTrue(api.getThreads(1).execute().body().data.isEmpty());
        chen.requireView().findViewById(R.id.chat).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting unblocks; the profile updates, the server agrees, and following is allowed
        // again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> !chen.viewModel.user.getValue().blocking);
        assertFalse(user(3).blocking);
        assertEquals(200, api.followUser(3).execute().code());
    }

    @Test
    public void reportNeedsAReasonAndIsTakenOncePerSubject() throws Exception {
        MainActivity main = login("ann").get();
        ProfileFragment bruno = profile(main, 2);
        bruno.requireView().findViewById(R.id.header_extra).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        // Submitting without a reason shows the error on the message field and keeps the screen
        // open.
        report.findViewById(R.id.submit).performClick();
        TextInputLayout message = report.findViewById(R.id.message);
        until(() -> message.getError() != null);
        assertEquals("The reason field is required.", message.getError().toString());
        assertFalse(report.isFinishing());

        RadioGroup reasons = report.findViewById(R.id.reasons);
        // Choosing the first reason lets the report go through and close the screen.
        reasons.getChildAt(0).performClick();
        report.findViewById(R.id.submit).performClick();
        until(report::isFinishing);
        // A second report on the same subject gets 422, which shows that the first one was stored.
        assertEquals(422, api.reportSubject("user", 2, "Spam", "").execute().code());
    }

    @Test
    public void verificationNeedsADocumentAndThenIsRequestedOnce() throws Exception {
        MainActivity main = login("ann").get();
        main.getNavController().navigate(R.id.action_show_request_verification);
        // The looper is run so the navigation completes and the form is the current fragment.
        shadowOf(Looper.getMainLooper()).idle();
        RequestVerificationFragment form = (RequestVerificationFragment) current(main);

        // Submitting without a document only shows the required-field toast.
        form.requireView().findViewById(R.id.submit).performClick();
        until(() -> "The document field is required.".equals(ShadowToast.getTextOfLatestToast()));

        Uri picked = Uri.parse("content://documents/id.png");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0};
        // These bytes are registered as the content behind the Uri, so the fragment can open it as
        // the picked document.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        // The picker result is delivered to the fragment directly, with no picker activity
        // involved.
        form.onActivityResult(60603, Activity.RESULT_OK, new Intent().setData(picked));
        form.requireView().findViewById(R.id.submit).performClick();
        until(() -> main.getString(R.string.verification_requested).equals(ShadowToast.getTextOfLatestToast()));
        // After a successful request, navigation returns to the player tabs.
        assertEquals(R.id.fragment_player_tabs, main.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void myQrCodeOpensMyProfileWhenScannedAndOtherCodesAreRefused() throws Exception {
        MainActivity main = login("ann").get();
        main.findViewById(R.id.profile).performClick();
        until(() -> current(main) instanceof ProfileFragment && ((ProfileFragment) current(main)).viewModel.user.getValue() != null);
        current(main).requireView().findViewById(R.id.qr).performClick();
        // The QR image shown after the click is read back from the image view and decoded with
        // zxing to get the link it holds.
        Bitmap qr = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.image)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();

        main.findViewById(R.id.scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScanQrFragment scanner = (ScanQrFragment) current(main);
        // A code holding some other link is refused with the invalid-QR toast.
        new QrResultHandler(scanner).onDecoded(new Result("https://example.com/links/users?user=1", null, null, BarcodeFormat.QR_CODE));
        assertEquals(main.getString(R.string.message_qr_invalid), ShadowToast.getTextOfLatestToast());

        // The decoded link from the logged-in user's own code opens a profile.
        new QrResultHandler(scanner).onDecoded(new Result(link, null, null, BarcodeFormat.QR_CODE));
        until(() -> current(main) instanceof ProfileFragment && ((ProfileFragment) current(main)).viewModel.user.getValue() != null);
        // The profile opened is the logged-in user's own.
        assertEquals(main.session.currentUser.getValue().id, ((ProfileFragment) current(main)).viewModel.user.getValue().id);
    }
}
