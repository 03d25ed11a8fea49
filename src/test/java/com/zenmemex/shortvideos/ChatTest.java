/*
 * Drives MainActivity and the server's chat, notification and block rules against a backend
 * started on port 8089 before each test and stopped after it. Setup sends System.out into a buffer
 * so the one-time codes the backend prints can be read back to log users in. It then hands alice's
 * token to the activity, making her the app's user. Helper as runs a single API call as another
 * user by swapping the token stored in Prefs around it. UI steps click views, idle the main looper
 * and wait with until; an IdHolder posted on EventBus acts as the push a message would bring.
 */
package com.zenmemex.shortvideos;

import static com.zenmemex.shortvideos.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.UserService;
import app.values.IdHolder;

import backend.Backend;

import com.google.android.material.tabs.TabLayout;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.StickerPickerActivity;
import com.zenmemex.shortvideos.data.models.Message;
import com.zenmemex.shortvideos.data.models.Sticker;
import com.zenmemex.shortvideos.data.models.Token;
import com.zenmemex.shortvideos.data.models.Wrappers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private Backend backend;
    /**
     * Holds everything printed from setup on, so token can search it; it grows across logins and
     * is never cleared.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The real System.out, kept so stop can put it back.
     */
    private PrintStream stdout;
    /**
     * Calls made through this proxy carry the Prefs server_token current when they execute, which
     * is what lets as act for another user.
     */
    private final UserService api = MainApplication.handlerRegistry.get(UserService.class);
    private MainActivity main;
    /**
     * Server tokens of the two users; alice's is the one the app runs with.
     */
    private String alice, bruno;

    @Before
    public void start() throws Exception {
        stdout = System.out;
        // Redirected before the backend starts, so all of its output, including the codes, lands
        // in printed; autoflush makes each println visible at once.
        System.setOut(new PrintStream(printed, true));
        backend = Backend.start(8089);
        // Set before the activity is built, so the flag is already in place when MainActivity
        // starts.
        Prefs.putBoolean("intro_shown", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bruno = token("bruno@example.com");
        alice = token("alice@example.com");
        Token token = new Token();
        token.token = alice;
        main.applyToken(token);
        // Login completes asynchronously, so each test begins only once the session reports a
        // user.
        until(main.session::isLoggedIn);
    }

    @After
    public void stop() {
        backend.stop();
        // Restored after the backend stops, so anything it prints while shutting down still goes
        // to the buffer.
        System.setOut(stdout);
    }

    /** Logs in by the code the server prints. */
    private String token(String email) throws IOException {
        api.requestEmailOtp(email).execute();
        // Pattern.quote makes the dot and the @ of the address match literally.
        Matcher m = Pattern.compile("OTP for " + Pattern.quote(email) + ": (\\d+)").matcher(printed.toString());
        // The loop keeps the last match, as a repeated request for the same address leaves older
        // codes in the buffer; with no match, code stays null and the login below is tried without
        // one.
        String code = null;
        while (m.find()) code = m.group(1);
        return api.loginWithEmail(email, code, null).execute().body().token;
    }

    /** A call made as another user; the app's own calls keep the app user's token. */
    private <T> Response<T> as(String token, Callable<retrofit2.Call<T>> call) {
        // May be null if the app holds no token; it is still what gets put back.
        String app = Prefs.getString("server_token", null);
        Prefs.putString("server_token", token);
        try {
            // Runs synchronously while the swapped token is in place.
            return call.call().execute();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            // Runs on success and on failure, so the app's next call carries its own token again;
            // as(null, ...) sends a request with no token at all.
            Prefs.putString("server_token", app);
        }
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // Idling runs the work the click posted, such as a navigation or an opened dialog, before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of each row of the list, in order. */
    private List<String> rows(int list, int text) {
        // Reads only the rows currently laid out, not the whole adapter.
        List<String> out = new ArrayList<>();
        RecyclerView rv = main.findViewById(list);
        // Yields an empty list when the list is not on screen yet, so callers can keep waiting
        // with until instead of failing.
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(text);
            // Hidden text views are skipped; a sticker message hides its body text, for one.
            if (t != null && t.getVisibility() == View.VISIBLE) out.add(t.getText().toString());
        }
        return out;
    }

    /**
     * Returns the first laid-out row whose text equals value; unlike rows, it expects the list to
     * be present.
     */
    private View row(int list, int text, String value) {
        RecyclerView rv = main.findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (value.equals(((TextView) rv.getChildAt(i).findViewById(text)).getText().toString())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + value);
    }

    private int destination() {
        return main.getNavController().getCurrentDestination().getId();
    }

    private List<String> bodies(String token, int thread) {
        List<String> out = new ArrayList<>();
        // Page 1 of the thread as the server holds it, in the order it returns, which the tests
        // expect newest first.
        for (Message m : as(token, () -> api.getThreadMessages(thread, 1)).body().data) out.add(m.body);
        return out;
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the action the button starts reach the app before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationsOfAFollowAndALikeOpenTheUserAndTheClip() throws Exception {
        // Clears the follow between bruno and user 1 first: the last test shows a follow that
        // already exists makes no notification, so the follow below must be new to produce one.
        as(bruno, () -> api.removeFollower(1));
        as(bruno, () -> api.followUser(1));
        as(bruno, () -> api.likeClip(4));
        tap(R.id.notifications);
        assertEquals(R.id.fragment_notifications, destination());
        // Both notifications come from the server asynchronously, so the test waits for two rows
        // before reading them.
        until(() -> rows(R.id.notification_list, R.id.content).size() == 2);
        // Newest first: the like, made last, sits on top.
        assertEquals(List.of("@bruno liked your clip.", "@bruno started following you."), rows(R.id.notification_list, R.id.content));

        row(R.id.notification_list, R.id.content, "@bruno liked your clip.").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragment_player_slider, destination());
        // The player opens at the liked clip, passed as the "first" argument.
        assertEquals(4, main.getNavController().getCurrentBackStackEntry().getArguments().getInt("first"));

        main.onBackPressed();
        // Going back reloads the list, so the rows are awaited again before one is tapped.
        until(() -> rows(R.id.notification_list, R.id.content).size() == 2);
        // The profile screen is another issue's: only where the tap leads is checked here.
        ((FragmentNavigator.Destination) main.getNavController().getGraph().findNode(R.id.fragment_profile)).setClassName(Fragment.class.getName());
        row(R.id.notification_list, R.id.content, "@bruno started following you.").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragment_profile, destination());
        // The follower's id, 2, which is bruno's, is passed as "user".
        assertEquals(2, main.getNavController().getCurrentBackStackEntry().getArguments().getInt("user"));
    }

    /** Notifications, the threads button, bruno's conversation, its newest message shown. */
    private void openConversationWithBruno(String newest) throws InterruptedException {
        tap(R.id.notifications);
        // The header's extra button on the notifications screen leads to the conversations list.
        tap(R.id.header_extra);
        assertEquals(R.id.fragment_threads, destination());
        until(() -> rows(R.id.threads, R.id.username).contains("@bruno"));
        row(R.id.threads, R.id.username, "@bruno").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragment_messages, destination());
        assertEquals("@bruno", ((TextView) main.findViewById(R.id.header_title)).getText().toString());
        // Watched until position 0 is fully visible and holds the expected newest message, which
        // shows the list opened scrolled to the bottom.
        LinearLayoutManager list = (LinearLayoutManager) ((RecyclerView) main.findViewById(R.id.messages)).getLayoutManager();
        // at the bottom: the list is reversed
        until(() -> list.findFirstCompletelyVisibleItemPosition() == 0
                && newest.equals(((TextView) list.findViewByPosition(0).findViewById(R.id.body)).getText().toString()));
    }

    @Test
    public void twoUsersWriteAndOneDeletesHisOwnMessage() throws Exception {
        openConversationWithBruno("Thanks Bruno :)");
        assertEquals(List.of("Thanks Bruno :)", "Loved your morning routine!"), rows(R.id.messages, R.id.body));
        EditText input = main.findViewById(R.id.input);
        // Sent with an empty input first; the check against the server below shows it added
        // nothing.
        tap(R.id.send);
        input.setText("See you at the studio");
        tap(R.id.send);
        // A successful send clears the input.
        assertEquals("", input.getText().toString());
        until(() -> rows(R.id.messages, R.id.body).size() == 3);
        // the empty tap sent nothing
        assertEquals(List.of("See you at the studio", "Thanks Bruno :)", "Loved your morning routine!"), bodies(bruno, 1));

        as(bruno, () -> api.sendMessage(1, "Deal!"));
        // what a push would post
        EventBus.getDefault().post(new IdHolder(1));
        until(() -> rows(R.id.messages, R.id.body).get(0).equals("Deal!"));
        // only her own messages offer delete
        assertEquals(View.GONE, row(R.id.messages, R.id.body, "Deal!").findViewById(R.id.delete).getVisibility());
        // alice's own message shows a delete button; the click opens a confirmation, which the
        // idle lets appear before confirm.
        row(R.id.messages, R.id.body, "See you at the studio").findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        until(() -> !rows(R.id.messages, R.id.body).contains("See you at the studio"));
        assertEquals(List.of("Deal!", "Thanks Bruno :)", "Loved your morning routine!"), bodies(bruno, 1));

        // bruno's message made a notification for alice
        assertEquals("@bruno sent you a message.", api.getNotifications(1).execute().body().data.get(0).content);
        // and the conversations list shows it after the chat
        main.onBackPressed();
        // The list refreshes on return and shows bruno's latest message as the thread's last one.
        until(() -> rows(R.id.threads, R.id.message).contains("Deal!"));
        // a new conversation shows on the open list when its push arrives
        String chen = token("chen@example.com");
        // chen's new conversation with alice; its id feeds the push posted below.
        int thread = as(chen, () -> api.createThread(1)).body().data.id;
        as(chen, () -> api.sendMessage(thread, "Hi Alice"));
        EventBus.getDefault().post(new IdHolder(thread));
        until(() -> rows(R.id.threads, R.id.username).contains("@chen"));
    }

    @Test
    public void aStickerPickedInItsSectionIsSent() throws Exception {
        // more than the screen holds
        for (String look : List.of("Look 1", "Look 2", "Look 3", "Look 4")) as(bruno, () -> api.sendMessage(1, look));
        // The four extra messages make the list longer than the screen, so opening at the bottom
        // is actually tested.
        openConversationWithBruno("Look 4");
        tap(R.id.sticker);
        // Robolectric records the start instead of launching the picker, so it is built by hand
        // from the same intent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(StickerPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        StickerPickerActivity picker = Robolectric.buildActivity(StickerPickerActivity.class, started.intent).setup().get();
        TabLayout tabs = picker.findViewById(R.id.tabs);
        // The sections load asynchronously; two tabs mean both have arrived.
        until(() -> tabs.getTabCount() == 2);
        assertEquals("Animals", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // A one-element array lets the lambda below assign the found list.
        RecyclerView[] animals = new RecyclerView[1];
        until(() -> {
            for (Fragment page : picker.getSupportFragmentManager().getFragments()) {
                // A page counts only once its view exists; the page for section 2 is the Animals
                // one.
                if (page.requireArguments().getInt("section") == 2 && page.getView() != null) animals[0] = page.getView().findViewById(R.id.stickers);
            }
            // Waits until that section's two stickers are laid out.
            return animals[0] != null && animals[0].getChildCount() == 2;
        });
        animals[0].getChildAt(0).performClick();
        // Picking a sticker ends the picker with the sticker as its result.
        assertTrue(picker.isFinishing());
        Sticker cat = (Sticker) shadowOf(picker).getResultIntent().getSerializableExtra("sticker");
        assertEquals(3, cat.id);

        // The result is handed to the main activity by hand, as Robolectric does not return it on
        // its own.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The sticker is sent as a message whose body is its image value, which is what the server
        // now holds first.
        until(() -> bodies(bruno, 1).get(0).equals(cat.image));
        // the newest at the bottom, shown as the image, not as its URL
        LinearLayoutManager list = (LinearLayoutManager) ((RecyclerView) main.findViewById(R.id.messages)).getLayoutManager();
        until(() -> list.findFirstCompletelyVisibleItemPosition() == 0 && list.findViewByPosition(0).findViewById(R.id.image).getVisibility() == View.VISIBLE);
        // The row shows the image and hides the text, so the raw value is never displayed.
        assertEquals(View.GONE, list.findViewByPosition(0).findViewById(R.id.body).getVisibility());
    }

    @Test
    public void aBlockStopsWritingUntilUnblockedFromTheHeader() throws Exception {
        openConversationWithBruno("Thanks Bruno :)");
        // bruno blocks alice on the server only; the app learns of it when it next loads the
        // conversation.
        as(bruno, () -> api.blockUser(1));
        main.findViewById(R.id.header_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // alice does not block bruno: the header offers to block
        assertEquals(main.getString(R.string.confirmation_block_user),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Confirming makes alice block bruno too, so the status reports that both sides block.
        confirm();
        TextView status = main.findViewById(R.id.status);
        until(() -> status.getVisibility() == View.VISIBLE && status.getText().toString().equals(main.getString(R.string.message_blocking_both)));
        ((EditText) main.findViewById(R.id.input)).setText("Hello?");
        tap(R.id.send);
        tap(R.id.sticker);
        // While blocked, the sticker button starts no picker.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // The refused send leaves the typed text in place, so it can be sent after the unblock.
        assertEquals("Hello?", ((EditText) main.findViewById(R.id.input)).getText().toString());

        // unblocking her side leaves bruno's block
        main.findViewById(R.id.header_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        // Her unblock leaves only bruno's block, so the status changes to the one-sided text.
        until(() -> status.getText().toString().equals(main.getString(R.string.message_blocked)));
        as(bruno, () -> api.unblockUser(1));
        EventBus.getDefault().post(new IdHolder(1));
        // After bruno's unblock and the posted refresh, the status bar hides.
        until(() -> status.getVisibility() == View.GONE);
        tap(R.id.send);
        // The text kept in the input now reaches the conversation.
        until(() -> "Hello?".equals(rows(R.id.messages, R.id.body).get(0)));
    }

    @Test
    public void theServerKeepsConversationsToTheirUsersAndBlocks() throws Exception {
        String chen = token("chen@example.com");
        // not chen's conversation; none such
        assertEquals(403, as(chen, () -> api.getThreadMessages(1, 1)).code());
        // Writing to a conversation one is not in is refused just like reading it.
        assertEquals(403, as(chen, () -> api.sendMessage(1, "hi")).code());
        assertEquals(404, as(chen, () -> api.getThread(99)).code());
        // A call with no token is rejected as unauthenticated.
        assertEquals(401, as(null, () -> api.getThreads(1)).code());
        // one conversation per pair, none with oneself
        int thread = as(chen, () -> api.createThread(1)).body().data.id;
        // alice starting a conversation with chen gets back the one chen started, so each pair has
        // a single thread.
        assertEquals(thread, (int) as(alice, () -> api.createThread(3)).body().data.id);
        // chen is user 3, so this would be a conversation with himself.
        assertEquals(422, as(chen, () -> api.createThread(3)).code());
        // A body of only whitespace counts as empty.
        assertEquals(422, as(chen, () -> api.sendMessage(thread, " ")).code());
        // a message is deleted by its author only
        int sent = as(chen, () -> api.sendMessage(thread, "hi")).body().data.id;
        assertEquals(403, as(alice, () -> api.deleteThreadMessage(thread, sent)).code());
        // The message exists but not in thread 1, so for that thread it is not found.
        assertEquals(404, as(alice, () -> api.deleteThreadMessage(1, sent)).code());
        assertEquals(200, as(chen, () -> api.deleteThreadMessage(thread, sent)).code());
        // A deleted message's id is not reused: the next message gets a higher one.
        assertTrue(as(chen, () -> api.sendMessage(thread, "again")).body().data.id > sent);
        // once alice blocks chen, neither writes, and chen cannot start a conversation with her
        as(alice, () -> api.blockUser(3));
        // With the block in place, chen can no longer write in the thread he started.
        assertEquals(403, as(chen, () -> api.sendMessage(thread, "hi")).code());
        assertEquals(403, as(alice, () -> api.sendMessage(thread, "hi")).code());
        // The block also stops chen from starting a new thread with alice.
        assertEquals(403, as(chen, () -> api.createThread(1)).code());
        Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread> threads = as(alice, () -> api.getThreads(1)).body();
        // From alice's view chen is flagged as blocked by her and not as blocking her.
        assertTrue(threads.data.stream().anyMatch(t -> t.user.id == 3 && t.user.blocking && !t.user.blocked));
    }

    @Test
    public void notificationsComeFromOthersOncePerActionAndPage() throws Exception {
        // her own like and a follow that is already there make none
        as(alice, () -> api.likeClip(1));
        // The seeded follow from bruno already exists, so following again creates nothing, and
        // neither does alice's like of a clip.
        as(bruno, () -> api.followUser(1));
        // Read with the app's current token, which is alice's.
        assertTrue(api.getNotifications(1).execute().body().data.isEmpty());
        for (int i = 0; i < 16; i++) as(bruno, () -> api.sendMessage(1, "ping"));
        // 16 messages give 16 notifications: page 1 holds 15, so page 2 holds the remaining 1 and
        // page 3 none.
        assertEquals(15, api.getNotifications(1).execute().body().data.size());
        assertEquals(1, api.getNotifications(2).execute().body().data.size());
        assertNotNull(api.getNotifications(2).execute().body().data.get(0).user);
        // A message notification names its sender but has no clip.
        assertNull(api.getNotifications(2).execute().body().data.get(0).clip);
        assertTrue(api.getNotifications(3).execute().body().data.isEmpty());
        // Notifications need a token like the thread calls.
        assertEquals(401, as(null, () -> api.getNotifications(1)).code());
    }
}
