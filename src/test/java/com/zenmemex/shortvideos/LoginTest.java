/*
 * Drives the app's login paths under Robolectric against a local backend started on port 8089 for
 * each test. It covers email and phone codes, Firebase phone codes, Google and Facebook sign-in,
 * the policy gate on the login sheet, logout and account disabling. The backend prints the
 * one-time codes it would send, so standard output is redirected into a buffer before it starts
 * and code() scrapes the latest one. Most login tests tap a button through tapLogin, build the
 * activity it started from the recorded intent and fill its form. finishLogin then hands that
 * activity's result back to the main screen and waits until the session is logged in.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.api.UserService;

import backend.Backend;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.EmailLoginActivity;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.PhoneLoginFirebaseActivity;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;
import com.zenmemex.shortvideos.data.models.Token;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * One server per test, started in start() and stopped in stop().
     */
    private Backend backend;
    /** What the backend prints: the OTP codes it would mail or text. */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The real standard output, put back in stop() so later output is not swallowed by the buffer.
     */
    private PrintStream stdout;
    /**
     * The app's own service instance from the registry, used to check server state behind the UI;
     * it sends the token held in the server_token preference.
     */
    private final UserService api = MainApplication.handlerRegistry.get(UserService.class);
    /**
     * Built fresh in start() after the intro preference is set.
     */
    private MainActivity main;

    @Before
    public void start() {
        // The redirection comes before Backend.start so codes printed by the server land in the
        // buffer. Autoflush on the PrintStream makes each line readable by code() at once.
        stdout = System.out;
        System.setOut(new PrintStream(printed, true));
        backend = Backend.start(8089);
        // Marks the intro as already shown before the main screen is built.
        Prefs.putBoolean("intro_shown", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
        System.setOut(stdout);
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 rounds. Each round advances the paused main looper by 50 ms of simulated
        // time and sleeps 20 ms of real time so background calls can finish. A condition still
        // false after the last round fails the assertion below, so a wait costs at most about two
        // seconds of sleeping.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The last code printed for that address or number. */
    private String code(String to) {
        // Matches both the backend's OTP lines and the Firebase SMS lines, and Pattern.quote keeps
        // characters such as a phone number's plus literal. If two codes were printed for one
        // number, the loop leaves the second.
        Matcher m = Pattern.compile("(?:OTP|Firebase SMS code) for " + Pattern.quote(to) + ": (\\d+)").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        // Null when no code was printed for that target.
        return code;
    }

    private static TextInputLayout field(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void type(Activity a, int id, String text) {
        field(a, id).getEditText().setText(text);
    }

    /**
     * Turns a layout's error into a String for equality checks; null when the field has no error.
     */
    private static String error(Activity a, int id) {
        CharSequence error = field(a, id).getError();
        return error == null ? null : error.toString();
    }

    /** Types a wrong code (its error shows and the screen stays), then the right one. */
    private void wrongCodeThenRight(Activity screen, String to, String message) throws InterruptedException {
        // A code must already have been printed for the target. The wrong code is 000000 unless
        // that is the real one, in which case it is 111111, so the first attempt never matches.
        String right = code(to);
        type(screen, R.id.otp, right.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.verify).performClick();
        // The wait and the isFinishing check prove a wrong code keeps the screen open with the
        // error on the code field.
        until(() -> message.equals(error(screen, R.id.otp)));
        assertFalse(screen.isFinishing());
        // The second verify is not awaited here; callers wait on its effect.
        type(screen, R.id.otp, right);
        screen.findViewById(R.id.verify).performClick();
    }

    /** Taps a login button on the sheet with the policies accepted; returns what it started. */
    private ShadowActivity.IntentForResult tapLogin(int button) {
        main.showLogin();
        // Idling after showing the sheet and again after the click lets the sheet's state change
        // and the button's handler run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) main.findViewById(R.id.login_policy)).setChecked(true);
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Starting a login leaves the sheet collapsed.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, main.loginSheet.getState());
        // getNext removes the recorded intent from the queue, unlike peek, so each call sees the
        // next started screen.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Hands a login screen's result back to the main screen and waits for the user to load. */
    private void finishLogin(ShadowActivity.IntentForResult started, Activity screen) throws InterruptedException {
        // The login screen finishes itself once verified; its result code and intent are then
        // forwarded as if the framework had returned them.
        until(screen::isFinishing);
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        until(main.session::isLoggedIn);
        // The token in the screen's result, under the token extra, must be the same one the main
        // screen saved to preferences.
        assertEquals(Prefs.getString("server_token", null), ((Token) shadowOf(screen).getResultIntent().getSerializableExtra("token")).token);
    }

    @Test
    public void logsInByEmailWithTheMailedCode() throws Exception {
        ShadowActivity.IntentForResult started = tapLogin(R.id.login_email);
        // The main screen starts its login screens with this request code; the Firebase test
        // reuses it.
        assertEquals(60602, started.requestCode);
        EmailLoginActivity email = Robolectric.buildActivity(EmailLoginActivity.class, started.intent).setup().get();
        type(email, R.id.email, "alice@example.com");
        email.findViewById(R.id.generate).performClick();
        until(() -> email.findViewById(R.id.otp).getVisibility() == View.VISIBLE);
        // a known address needs no name
        assertEquals(View.GONE, email.findViewById(R.id.name).getVisibility());
        // The code the backend printed for that address is typed in.
        type(email, R.id.otp, code("alice@example.com"));
        email.findViewById(R.id.verify).performClick();

        finishLogin(started, email);
        assertEquals("alice", main.session.currentUser.getValue().username);
    }

    @Test
    public void newEmailNeedsTheRightCodeAndAName() throws Exception {
        // Built without the main screen, so its result is never forwarded and the test stores the
        // token itself.
        EmailLoginActivity email = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        email.findViewById(R.id.generate).performClick();
        // Generating a code with an empty address is refused by the server with a required-field
        // error.
        until(() -> "The email field is required.".equals(error(email, R.id.email)));

        type(email, R.id.email, "zoe@example.com");
        email.findViewById(R.id.generate).performClick();
        // Once a code is sent, an unknown address shows the name field and the earlier email error
        // clears.
        until(() -> email.findViewById(R.id.name).getVisibility() == View.VISIBLE);
        assertNull(error(email, R.id.email));
        wrongCodeThenRight(email, "zoe@example.com", "The otp is invalid.");
        // The right code alone is not enough for a new account: with no name the server answers
        // with a name error and the screen stays open.
        until(() -> "The name field is required.".equals(error(email, R.id.name)));

        type(email, R.id.name, "Zoe Park");
        email.findViewById(R.id.verify).performClick();
        until(email::isFinishing);
        // The token from the finished screen is stored by hand so the API call below runs as the
        // new user.
        Prefs.putString("server_token", ((Token) shadowOf(email).getResultIntent().getSerializableExtra("token")).token);
        assertEquals("Zoe Park", api.getProfile().execute().body().data.name);
    }

    @Test
    public void logsInByPhoneWithTheTextedCode() throws Exception {
        ShadowActivity.IntentForResult started = tapLogin(R.id.login_phone);
        // With this configuration the phone button opens the server-based phone screen.
        assertEquals(PhoneLoginServerActivity.class.getName(), started.intent.getComponent().getClassName());
        PhoneLoginServerActivity phone = Robolectric.buildActivity(PhoneLoginServerActivity.class, started.intent).setup().get();
        ((CountryCodePicker) phone.findViewById(R.id.cc)).setCountryForPhoneCode(1);
        // With country code 1 set above, the number sent is +1 followed by these digits; two
        // digits are rejected and no code field appears.
        type(phone, R.id.phone, "55");
        phone.findViewById(R.id.generate).performClick();
        until(() -> "The phone must be a valid phone number.".equals(error(phone, R.id.phone)));
        assertEquals(View.GONE, phone.findViewById(R.id.otp).getVisibility());

        type(phone, R.id.phone, "5550000002");
        phone.findViewById(R.id.generate).performClick();
        // The verify button becomes enabled once a code has been sent.
        until(() -> phone.findViewById(R.id.verify).isEnabled());
        // The backend labels the printed code with the full international number.
        wrongCodeThenRight(phone, "+15550000002", "The otp is invalid.");

        finishLogin(started, phone);
        // The number belongs to an existing account, and the session loads that account's
        // username.
        assertEquals("bruno", main.session.currentUser.getValue().username);
    }

    @Test
    public void logsInByPhoneThroughFirebase() throws Exception {
        // chosen instead of PhoneLoginServerActivity when sms_login_service is "firebase"
        Intent intent = new Intent(main, PhoneLoginFirebaseActivity.class);
        // The screen is started on the main activity by hand with the same request code, so the
        // intent recorded here can carry the result back in finishLogin.
        main.startActivityForResult(intent, 60602);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The activity is built from the same intent object that was recorded, which receiveResult
        // later matches.
        PhoneLoginFirebaseActivity phone = Robolectric.buildActivity(PhoneLoginFirebaseActivity.class, intent).setup().get();
        ((CountryCodePicker) phone.findViewById(R.id.cc)).setCountryForPhoneCode(44);
        type(phone, R.id.phone, "7700900123");
        phone.findViewById(R.id.generate).performClick();
        until(() -> phone.findViewById(R.id.verify).isEnabled());
        // The Firebase screen reports a wrong code with its own message, not the server screen's.
        wrongCodeThenRight(phone, "+447700900123", "The code is invalid.");

        finishLogin(started, phone);
        // a number the server has not seen before is a new user
        assertEquals("New user", main.session.currentUser.getValue().name);
    }

    /** Signs in as the account on the stand-in screen the button opened, and hands its answer back. */
    private void signIn(int button, Class<? extends Activity> screenClass, String account) throws InterruptedException {
        // The sign-in screen is whatever activity class the button started, built from the
        // recorded intent.
        ShadowActivity.IntentForResult started = tapLogin(button);
        Activity screen = Robolectric.buildActivity(screenClass, started.intent).setup().get();
        ArrayList<View> views = new ArrayList<>();
        // Both searches append to one list. Index 0 is the first view whose content description
        // matches Email, and index 1 is the Next button only if that first search found exactly
        // one view.
        screen.getWindow().getDecorView().findViewsWithText(views, "Email", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        screen.getWindow().getDecorView().findViewsWithText(views, "Next", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) views.get(0)).setText(account);
        views.get(1).performClick();
        // Unlike finishLogin, no token comparison is made here; callers check the user through the
        // API instead.
        until(screen::isFinishing);
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        until(main.session::isLoggedIn);
    }

    @Test
    public void logsInWithGoogleAsTheTypedAccount() throws Exception {
        signIn(R.id.login_google, SignInHubActivity.class, "ann@example.com");
        // the user of the server's Google sign-in of that account
        Prefs.putString("server_token", api.loginWithGoogle("ann@example.com").execute().body().token);
        // An API login for the same account yields a token for the same server user, so the
        // profile it returns must carry the session's id.
        assertEquals(main.session.currentUser.getValue().id, api.getProfile().execute().body().data.id);
    }

    @Test
    public void logsInWithFacebookAsTheTypedAccount() throws Exception {
        signIn(R.id.login_facebook, FacebookActivity.class, "ben@example.com");
        // Checked the same way as Google: the server's login for the typed account must name the
        // session's user.
        Prefs.putString("server_token", api.loginWithFacebook("ben@example.com").execute().body().token);
        assertEquals(main.session.currentUser.getValue().id, api.getProfile().execute().body().data.id);
    }

    @Test
    public void noLoginStartsBeforeThePoliciesAreAccepted() {
        main.showLogin();
        shadowOf(Looper.getMainLooper()).idle();
        // Each of the four buttons, with the policy box unchecked, only shows the accept-policies
        // toast and starts nothing.
        for (int button : new int[] {R.id.login_email, R.id.login_phone, R.id.login_google, R.id.login_facebook}) {
            main.findViewById(button).performClick();
            assertEquals(main.getString(R.string.message_accept_policies), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // Refused taps leave the sheet open.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.loginSheet.getState());
        main.findViewById(R.id.login_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the sheet is closed, back finishes the main screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Opens the settings (action_show_about) as a user with a fresh token. */
    private View settings(String googleId) throws Exception {
        // The token comes from the API's Google login rather than the login UI, and applyToken is
        // given the whole response body.
        main.applyToken(api.loginWithGoogle(googleId).execute().body());
        until(main.session::isLoggedIn);
        main.getNavController().navigate(R.id.action_show_about);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fragment_about, main.getNavController().getCurrentDestination().getId());
        // The container of the settings rows; tapRow looks inside its first child.
        return main.findViewById(R.id.about_rows);
    }

    private static void tapRow(View rows, String text) {
        // Every child of the first child is treated as a TextView row, and the first whose text
        // equals the label exactly is clicked.
        ViewGroup list = (ViewGroup) ((ViewGroup) rows).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // A missing label fails the test instead of doing nothing.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void logsOutFromTheSettings() throws Exception {
        tapRow(settings("ann-google-id"), "Log out");
        until(() -> !main.session.isLoggedIn());
        // Logout clears the stored token and returns to the player tabs.
        assertNull(Prefs.getString("server_token", null));
        assertEquals(R.id.fragment_player_tabs, main.getNavController().getCurrentDestination().getId());
        // Tapping the profile tab while logged out opens the login sheet instead.
        main.findViewById(R.id.profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.loginSheet.getState());
    }

    @Test
    public void disabledAccountIsLoggedOutAndCannotComeBack() throws Exception {
        tapRow(settings("ann-google-id"), "Disable account");
        // The token is read before confirming so it can be restored after logout clears it.
        String token = Prefs.getString("server_token", null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Confirming through the dialog's negative button ends the session with the
        // account-disabled toast.
        until(() -> !main.session.isLoggedIn());
        assertEquals(main.getString(R.string.message_account_disabled), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.fragment_player_tabs, main.getNavController().getCurrentDestination().getId());

        // Putting the old token back shows the server no longer accepts it: profile requests get
        // 401, and a new Google login for the same id is refused with 403.
        Prefs.putString("server_token", token);
        assertEquals(401, api.getProfile().execute().code());
        assertEquals(403, api.loginWithGoogle("ann-google-id").execute().code());
    }
}
