/*
 * Runs comment, sharing and gift flows against a Backend started on port 8089 before each test and
 * stopped after it, using the UserService from MainApplication's handler registry. main(token)
 * builds the activity and sets its session user, comments() navigates to a clip's comments and
 * returns the shown CommentsFragment, and list() lays a RecyclerView out by hand so row() can read
 * its holders. until() advances the main looper while polling, and most tests end by checking the
 * server's own record through api.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.UserService;
import app.listeners.ClipShareListener;
import app.listeners.ShareTwitterClickListener;

import backend.Backend;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.fragments.CommentsFragment;

import app.navigation.actions.ActionShowCommentsDirections;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments on a clip, sharing a clip or a profile, gifts to a clip's creator. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    private Backend backend;
    private UserService api;

    @Before
    public void startBackend() {
        backend = Backend.start(8089);
        api = MainApplication.handlerRegistry.get(UserService.class);
        Prefs.putBoolean("intro_shown", true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Up to 150 rounds of 50 ms virtual looper time plus 20 ms real sleep; unlike the other tests'
     * helpers it never draws the activity, and the last check fails the test if the condition
     * still does not hold.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The main screen, signed in with the token when there is one. */
    private MainActivity main(String token) throws Exception {
        if (token != null) Prefs.putString("server_token", token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The session user is filled from the profile only after setup; with no token it is left
        // as the activity set it.
        if (token != null) main.session.currentUser.setValue(api.getProfile().execute().body().data);
        return main;
    }

    /** Alice (seeded with 40 credits) through the email code the server prints. */
    private String alice() throws Exception {
        // System.out is one stream for the whole JVM, so swapping it also captures what the
        // in-process server prints while handling the request; execute() blocks until the
        // response, and the finally restores the console even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            api.requestEmailOtp("alice@example.com").execute();
        } finally {
            System.setOut(out);
        }
        // The code is the run of digits after this prefix, e.g. a printed line ending in 123456
        // gives 123456; the assert fails if no such line was printed.
        Matcher m = Pattern.compile("OTP for alice@example.com: (\\d+)").matcher(printed.toString());
        assertTrue(m.find());
        return api.loginWithEmail("alice@example.com", m.group(1), null).execute().body().token;
    }

    private static CommentsFragment comments(MainActivity main, int clip) throws InterruptedException {
        main.getNavController().navigate(new ActionShowCommentsDirections(clip, null));
        // Idling runs the navigation so the new destination's fragment exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The nav host's child manager holds the destinations; its primary navigation fragment is
        // the current one.
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(f instanceof CommentsFragment);
        return (CommentsFragment) f;
    }

    private static RecyclerView list(CommentsFragment f) {
        RecyclerView list = f.requireView().findViewById(R.id.comments);
        // Zero specs are MeasureSpec UNSPECIFIED; measuring and laying out at 1080 × 1920 makes
        // the RecyclerView bind rows, without which findViewHolderForAdapterPosition returns null,
        // and it is redone on each call because the list's contents change.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void readPostReplyAndDeleteComments() throws Exception {
        String token = api.loginWithGoogle("commenter").execute().body().token;
        MainActivity main = main(token);
        CommentsFragment f = comments(main, 1);
        until(() -> list(f).getAdapter().getItemCount() == 1);
        RecyclerView list = list(f);
        assertEquals("Great moves!", row(list, 0, R.id.text));
        // The first page came after the list: "No comments yet." is not left over it.
        assertEquals(View.GONE, f.requireView().findViewById(R.id.empty).getVisibility());
        // Bruno's comment: a reply prefills the mention; no delete button on others' comments.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reply).performClick();
        EditText input = f.requireView().findViewById(R.id.input);
        assertEquals("@bruno ", input.getText().toString());
        // append keeps the prefilled mention, so the comment posted is the mention followed by the
        // typed text.
        input.append("thanks");
        f.requireView().findViewById(R.id.submit).performClick();
        // The list grows to two with the new comment at position 0, above the older one.
        until(() -> list(f).getAdapter().getItemCount() == 2);
        assertEquals("@bruno thanks", row(list(f), 0, R.id.text));
        assertEquals(2, api.getClipComments(1, 1).execute().body().data.size());

        // Deleting one's own asks first, then the list reloads without it.
        list(f).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> list(f).getAdapter().getItemCount() == 1);
        assertEquals(1, api.getClipComments(1, 1).execute().body().data.size());
    }

    @Test
    public void signedOutOrEmptyCommentsAreNotSent() throws Exception {
        CommentsFragment f = comments(main(null), 1);
        EditText input = f.requireView().findViewById(R.id.input);
        input.setText("hello");
        f.requireView().findViewById(R.id.submit).performClick();
        assertEquals(f.getString(R.string.login_required_message), ShadowToast.getTextOfLatestToast());
        assertEquals("hello", input.getText().toString());

        // Gives the fragment's session a user and the client a token, so the submit below is not
        // refused for lack of a session and only the empty text is tested.
        f.session.currentUser.setValue(api.getUser(1).execute().body().data);
        Prefs.putString("server_token", api.loginWithGoogle("quiet").execute().body().token);
        input.setText("");
        f.requireView().findViewById(R.id.submit).performClick();
        // Waits until the view model holds a loaded comment list, then sleeps 200 ms real time so
        // a request started by the submit would have reached the server before the count is read.
        until(() -> f.viewModel.comments.getValue() != null);
        Thread.sleep(200);
        assertEquals(1, api.getClipComments(1, 1).execute().body().data.size());
    }

    @Test
    public void commentOnAClipWithCommentsOffShowsTheServersReason() throws Exception {
        CommentsFragment f = comments(main(api.loginWithGoogle("commenter").execute().body().token), 4);
        ((EditText) f.requireView().findViewById(R.id.input)).setText("hi");
        f.requireView().findViewById(R.id.submit).performClick();
        until(() -> "Comments are turned off for this clip.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serverKeepsCommentsToTheirAuthorsAndOpenClips() throws Exception {
        String token = api.loginWithGoogle("someone").execute().body().token;
        Prefs.putString("server_token", token);
        // Deleting comment 1 under clip 1 as a user who did not write it gives 403; under clip 3
        // it gives 404.
        assertEquals(403, api.deleteClipComment(1, 1).execute().code());
        assertEquals(404, api.deleteClipComment(3, 1).execute().code());
        // 422 both for a clip with comments turned off and for text that is only a space.
        assertEquals(422, api.postClipComment(4, "hi").execute().code());
        assertEquals(422, api.postClipComment(1, " ").execute().code());
        Prefs.remove("server_token");
        assertEquals(401, api.postClipComment(1, "hi").execute().code());
        assertEquals(1, api.getClipComments(1, 1).execute().body().data.size());
    }

    @Test
    public void shareAClipOrAProfileToAnAppOrTheClipsVideoFile() throws Exception {
        MainActivity main = main(null);
        Clip clip = api.getClip(1).execute().body().data;
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(main.findViewById(R.id.sharing_sheet));
        // The listener is called directly with a null view; it starts an activity addressed to one
        // app's package with the clip link in its text.
        new ShareTwitterClickListener(main, sheet, clip).onClick(null);
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.twitter.android", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("links/clips?clip=1"));
        // A profile goes through its (stand-in) short link.
        main.shareUser(api.getUser(2).execute().body().data, app.filter.ShareTarget.TWITTER);
        // Idling lets any work the profile share posted finish before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("links/users?user=2"));

        // Instagram takes the video: it is exported to the cache first, then shared as a file.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(main, new Configuration.Builder().setDefaultProcessName(main.getPackageName()).build(),
                new WorkManagerTaskExecutor(Runnable::run), true));
        new ClipShareListener(main, sheet, clip).onClick(null);
        // The export runs as work before the share activity starts, so until waits for it.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals("video/mp4", sent.getType());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sendGiftsToAClipsCreator() throws Exception {
        MainActivity main = main(null);
        Clip clip = api.getClip(3).execute().body().data;
        main.openCart(clip);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.loginSheet.getState());

        main = main(alice());
        main.openCart(api.getClip(2).execute().body().data);
        TextView credits = main.findViewById(R.id.credits);
        RecyclerView items = main.findViewById(R.id.items);
        // The signed-in user's wallet shows 40 credits and the gift list three items before
        // anything is chosen.
        until(() -> "40 credits".equals(credits.getText().toString()) && items.getAdapter().getItemCount() == 3);
        main.findViewById(R.id.checkout).performClick();
        assertEquals(main.getString(R.string.message_empty_cart), ShadowToast.getTextOfLatestToast());

        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        // Tapping the first item adds it to the cart; the wallet then drops from 40 to 30, so that
        // item costs 10.
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        main.findViewById(R.id.checkout).performClick();
        until(() -> "30 credits".equals(credits.getText().toString()));
        assertEquals(30, api.getWalletBalance().execute().body().data.balance);

        // A heart costs 50: the server refuses and nothing is spent.
        main.cart.quantities.put(2, 1);
        main.findViewById(R.id.checkout).performClick();
        until(() -> "You do not have enough credits.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, api.getWalletBalance().execute().body().data.balance);
    }
}
