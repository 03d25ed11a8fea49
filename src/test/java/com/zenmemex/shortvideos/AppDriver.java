package com.zenmemex.shortvideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ProgressBar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavDestination;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkManagerImpl;

import app.api.UserService;

import backend.Backend;

import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.StreamInformation;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.SplashActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

/**
 * The start command: runs the backend replacement and the app's launcher under Robolectric and
 * reads one command a line from stdin, or from the file named as the first argument:
 * screen | tap ID|TEXT[#N] | type ID TEXT | swipe [down|left|right] | back | wait [ms] | sleep MS | shot FILE.png | pick FILE
 * | allow | deny | files | upload VIDEO | comments CLIP | gifts CLIP | quit
 * (pick answers the screen's pending request for a file, as a file picker would; allow / deny answer
 * the system's permission request; sleep lets that much time pass on the app's clock; files lists the
 * app's cache and files folders, the external ones too, media with their streams and lengths from
 * ffprobe; type sets a slider's value(s)). The user has allowed the permissions the manifest asks
 * for, but the camera's and the microphone's, which the app asks for; intents for other apps are
 * printed, not followed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDriver {
    public static void main(String[] args) {
        // drive() runs in Robolectric's sandbox, where static fields set here are not seen.
        if (args.length > 0) {
            System.setProperty("driver.script", args[0]);
        }
        Result result = new JUnitCore().run(AppDriver.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // OkHttp's threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Toast lastToast;
    private Object permissionsAnswered;

    @Test
    public void drive() throws Exception {
        Backend backend = Backend.start(8089);
        Application app = RuntimeEnvironment.getApplication();
        // The permissions the manifest asks for, all granted up front except the camera's and the
        // microphone's.
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(Arrays.stream(permissions)
                .filter(p -> !p.equals(android.Manifest.permission.CAMERA) && !p.equals(android.Manifest.permission.RECORD_AUDIO)).toArray(String[]::new));
        Device.setUp(app);
        try {
            // -Ddriver.google=ID starts as a returning user, logged in with that Google identity (seed: alice).
            String google = System.getProperty("driver.google");
            if (google != null) {
                Prefs.putBoolean("languages_offered", true);
                Prefs.putBoolean("intro_shown", true);
                // Logged in through the backend before the launcher starts, so the app finds a
                // token as a returning user would.
                Prefs.putString("server_token", MainApplication.handlerRegistry.get(UserService.class).loginWithGoogle(google).execute().body().token);
            }
            // -Ddriver.link=URL starts the launcher with that link, as a tapped link would.
            String link = System.getProperty("driver.link");
            // setup() creates, starts and resumes it; the stack's top is always the activity on
            // screen.
            stack.push(Robolectric.buildActivity(SplashActivity.class, link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup());
            String script = System.getProperty("driver.script");
            BufferedReader in = new BufferedReader(script != null ? new FileReader(script) : new InputStreamReader(System.in));
            waitIdle(5000);
            screen();
            // prompt() always returns true; it only prints the prompt before each read.
            for (String line; prompt() && (line = in.readLine()) != null; ) {
                line = line.trim();
                // Echoes the command when it is not typed at a console, so the output reads as a
                // transcript.
                if (script != null || System.console() == null) {
                    System.out.println(line);
                }
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // At most three words, so the TEXT of "type ID TEXT" keeps its spaces; a range
                // slider's values are split again below.
                String[] words = line.split("\\s+", 3);
                try {
                    switch (words[0]) {
                        case "quit":
                            return;
                        case "screen":
                            break;
                        case "tap":
                            // The rest of the line, not words[1], so a text with spaces can be
                            // tapped.
                            tap(find(line.substring(3).trim()));
                            break;
                        case "type":
                            View field = find(words[1]);
                            if (field instanceof Slider) {
                                ((Slider) field).setValue(Float.parseFloat(words[2]));
                            } else if (field instanceof RangeSlider) {
                                List<Float> values = new ArrayList<>();
                                for (String value : words[2].split("\\s+")) {
                                    values.add(Float.parseFloat(value));
                                }
                                ((RangeSlider) field).setValues(values);
                            } else {
                                TextView text = textField(field);
                                // Clearing and then appending, with the cursor at the start, lets
                                // text watchers see the new text as typed rather than set in one
                                // go.
                                text.setText("");
                                if (text instanceof EditText) {  // typed as a keyboard would, at the cursor
                                    ((EditText) text).setSelection(0);
                                }
                                // "type ID" with no text leaves the field empty.
                                text.append(words.length > 2 ? words[2] : "");
                            }
                            break;
                        case "back":
                            // to the top window first, as on a device: a dialog or popup over the activity
                            View top = windows().isEmpty() ? null : windows().get(0);
                            // A press and a release, as one key tap.
                            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                                if (top != null) {
                                    top.dispatchKeyEvent(key);
                                } else {
                                    activity().dispatchKeyEvent(key);
                                }
                            }
                            break;
                        case "swipe":
                            swipe(words.length > 1 ? words[1] : "up");
                            break;
                        case "wait":
                            waitIdle(words.length > 1 ? Long.parseLong(words[1]) : 5000);
                            break;
                        case "sleep":
                            // the user lets that much time pass on the app's clock (timers, recording)
                            for (long left = Long.parseLong(words[1]); left > 0; left -= 100) {
                                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(100, left)));
                                settle();
                            }
                            break;
                        case "shot":
                            shot(words[1]);
                            break;
                        case "comments":
                            // The clip page's comments button (action_show_comments with the clip id).
                            ((MainActivity) activity()).getNavController().navigate(
                                    new app.navigation.actions.ActionShowCommentsDirections(Integer.parseInt(words[1]), null));
                            break;
                        case "gifts":
                            // The clip page's gift button: the cart sheet for the clip's creator.
                            ((MainActivity) activity()).openCart(MainApplication.handlerRegistry.get(app.api.UserService.class)
                                    .getClip(Integer.parseInt(words[1])).execute().body().data);
                            break;
                        case "pick":
                            ShadowActivity.IntentForResult request = shadowOf(activity()).getNextStartedActivityForResult();
                            shadowOf(activity()).receiveResult(request.intent, Activity.RESULT_OK,
                                    new Intent().setData(Uri.fromFile(new File(words[1]))));
                            break;
                        case "upload":
                            // What the record / edit-video screens' done step starts, with that video.
                            activity().startActivity(new Intent(activity(), com.zenmemex.shortvideos.activities.UploadActivity.class).putExtra("video", words[1]));
                            break;
                        case "files":
                            files(activity().getCacheDir());
                            files(activity().getFilesDir());
                            files(activity().getExternalFilesDir(null));
                            files(activity().getExternalCacheDir());
                            break;
                        case "allow":
                        case "deny":
                            answerPermissions(words[0].equals("allow"));
                            break;
                        default:
                            System.out.println("? screen | tap ID|TEXT | type ID TEXT | swipe [down|left|right] | back | wait [ms] | sleep MS | shot FILE.png"
                                    + " | pick FILE | allow | deny | files | upload VIDEO | comments CLIP | gifts CLIP | quit");
                            // An unknown command skips settling and reprinting the screen.
                            continue;
                    }
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                // Follows what the command started or finished; an empty stack means the last
                // activity has finished.
                settle();
                if (stack.isEmpty()) {
                    System.out.println("(app closed)");
                    return;
                }
                screen();
            }
        } finally {
            backend.stop();
        }
    }

    private Activity activity() {
        return stack.peek().get();
    }

    private static boolean prompt() {
        System.out.print("> ");
        System.out.flush();
        return true;
    }

    /** Runs the main looper, then follows activities that were started, finished or that returned a result. */
    private void settle() {
        // Each pass handles one started, one other-app or one finished activity, so chains such as
        // a splash that starts the next screen and finishes are followed to the end.
        for (boolean changed = true; changed && !stack.isEmpty(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            drawScreen();
            changed = false;
            ShadowActivity current = shadowOf(activity());
            Intent next = current.getNextStartedActivity();
            // With no component the intent targets another app; reading it took it off
            // Robolectric's list, so the next pass moves on.
            if (next != null && next.getComponent() == null) {
                System.out.println("(to another app: " + next + ")");
                changed = true;
            } else if (next != null) {
                // as on a device: the one below is paused, the new one shows, then the one below is stopped
                ActivityController<? extends Activity> below = stack.peek().pause();
                // A cleared task destroys every activity, the paused one too, so the stack checks
                // below keep that controller from being stopped again; if the new one then fails
                // to start, the empty stack ends the driver.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) {
                        stack.pop().stop().destroy();
                    }
                }
                ActivityController<? extends Activity> started = start(next);
                if (started == null && !stack.isEmpty()) {
                    // When the new one could not be built, the one below is resumed since nothing
                    // covers it.
                    below.resume(); // nothing came over it
                } else if (started != null) {
                    // The one below is stopped only after the new one is set up, and is dropped
                    // only if it called finish while starting it.
                    if (!stack.isEmpty() && below.stop().get().isFinishing()) {
                        stack.pop().destroy(); // it finished as it started the new one
                    }
                    stack.push(started);
                }
                changed = true;
            } else if (activity().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop().pause();
                ShadowActivity finished = shadowOf(done.get());
                if (!stack.isEmpty()) {
                    // the one below comes back: restarted, handed the result, resumed
                    ShadowActivity.IntentForResult request = shadowOf(activity()).peekNextStartedActivityForResult();
                    stack.peek().restart();
                    if (request != null) {
                        shadowOf(activity()).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
                    }
                    stack.peek().resume();
                }
                // The finished one is stopped and destroyed only after the one below has resumed,
                // as on a device.
                done.stop().destroy();
                changed = true;
            }
        }
    }

    /** Draws the window as the screen would; drawable and view animations run only once drawn. */
    static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Before the first layout the window has no size and there is nothing to draw; drawScreen
        // then returns null, and "shot" fails with a "!" line.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        draw(root, new Canvas(bitmap));
        return bitmap;
    }

    private static void draw(View root, Canvas canvas) {
        // The frame time view animations read, which the screen's own drawing would set.
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(canvas);
    }

    /** The activity's window with the dialogs, sheets and popups over it, each at its place and dimming what is behind as it asks. */
    private Bitmap drawScreen() {
        Bitmap bitmap = draw(activity());
        List<View> windows = windows();
        // windows() lists the newest first; drawing from the end paints the oldest first so newer
        // windows cover it.
        for (int i = windows.size() - 1; bitmap != null && i >= 0; i--) { // the oldest first
            View window = windows.get(i);
            Canvas canvas = new Canvas(bitmap);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // dimAmount runs 0 to 1 and becomes the alpha, e.g. 0.6 gives round(153.0) = 153
                // of 255.
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            // Robolectric lays each window out over the whole screen; the window manager would place it by its gravity.
            Rect at = new Rect();
            // params.x and params.y are offsets from the place the gravity gives.
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
            canvas.translate(at.left, at.top);
            draw(window, canvas);
        }
        return bitmap;
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) {
        try {
            // The class is loaded by the component's name; if it is not in the build, null leaves
            // the starting activity where it is.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            System.out.println("(" + intent.getComponent().getShortClassName() + " is not in the build yet: it stays closed)");
            return null;
        }
    }

    /** Runs the loopers until the app's HTTP calls are answered and nothing is left to run. */
    private void waitIdle(long millis) throws Exception {
        Dispatcher dispatcher = dispatcher();
        long end = System.currentTimeMillis() + millis;
        int quiet = 0;
        // Three quiet passes in a row are needed, so a call started by a callback after a quiet
        // pass resets the count; the limit is in real time.
        while (System.currentTimeMillis() < end && quiet < 3) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Any call in flight or queued, pending main-looper work, enqueued background work or
            // a showing dialog with a progress bar keeps the wait going.
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle() || workPending()
                    || shownDialog() != null && hasProgressBar(shownDialog().getWindow().getDecorView());
            quiet = busy ? 0 : quiet + 1;
            // Real time lets OkHttp's threads and the backend answer, since the looper's clock
            // only moves when idled.
            Thread.sleep(20);
        }
        settle();
    }

    /** Whether background work (WorkManager, once the app has used it) is still to finish. */
    @SuppressWarnings("deprecation")
    private static boolean workPending() throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance();
        return work != null && !work.getWorkInfos(WorkQuery.Builder.fromStates(Arrays.asList(
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)).build()).get().isEmpty();
    }

    /** The dispatcher of the API client's OkHttp, found through Retrofit's public API. */
    private static Dispatcher dispatcher() throws IllegalAccessException {
        // Retrofit's create returns a Proxy whose handler holds the Retrofit in a field; the field
        // is found by type, so its name does not matter. The cast assumes the client's call
        // factory is an OkHttpClient.
        Object handler = Proxy.getInvocationHandler(MainApplication.handlerRegistry.get(UserService.class));
        for (Field field : handler.getClass().getDeclaredFields()) {
            if (field.getType() == Retrofit.class) {
                field.setAccessible(true);
                return ((OkHttpClient) ((Retrofit) field.get(handler)).callFactory()).dispatcher();
            }
        }
        throw new IllegalStateException("no Retrofit behind UserService");
    }

    /** The view itself, or the text field inside it (a TextInputLayout's EditText). */
    private static TextView textField(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inside = textField(((ViewGroup) view).getChildAt(i));
                if (inside instanceof android.widget.EditText) {
                    return inside;
                }
            }
        }
        // Null when the view holds no text field, so "type" fails and is reported.
        return view instanceof TextView ? (TextView) view : null;
    }

    private static void tap(View view) {
        // Climbs to the nearest clickable ancestor; a list row is clicked through its list
        // instead, as rows hand their clicks to it.
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) { // a row of a list, e.g. a popup menu item
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        // Throwing here shows up as a "!" line, so a tap on a disabled button is not silently
        // ignored.
        if (!view.isEnabled()) {
            throw new IllegalStateException(describe(view) + " is disabled");
        }
        view.performClick();
    }

    /** A finger drag across the middle of the top window: up (to the next page), down, left (to the next page) or right. */
    private void swipe(String direction) {
        View root = windows().isEmpty() ? activity().getWindow().getDecorView() : windows().get(0);
        boolean across = direction.equals("left") || direction.equals("right");
        boolean back = direction.equals("down") || direction.equals("right");
        int length = across ? root.getWidth() : root.getHeight();
        // The drag covers 30% to 70% of the length, e.g. on a height of 1920 an upward swipe goes
        // from 1344 to 576.
        float from = length * (back ? 0.3f : 0.7f);
        float to = length * (back ? 0.7f : 0.3f);
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Eleven events 10 ms apart: a down, nine moves and an up, 100 ms in all.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float at = from + (to - from) * i / 10;
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, action,
                    across ? at : root.getWidth() / 2f, across ? root.getHeight() / 2f : at, 0));
        }
        // a second of frames, each drawn, so that animations set off by the drag run to their end
        for (int i = 0; i < 20; i++) {
            drawScreen();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** A progress dialog (e.g. while background work runs) keeps `wait` waiting. */
    private static boolean hasProgressBar(View view) {
        if (view instanceof ProgressBar) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasProgressBar(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The dialog on top of the window, if one is showing: taps go to it. */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is still showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The first visible view with that id, else text, else description; "KEY#N" takes the N-th of them (a row's button in a list). */
    private View find(String key) {
        // The greedy group takes everything up to the last '#', so "a#b#2" is name "a#b", number
        // 2; N counts from 1.
        Matcher numbered = Pattern.compile("(.+)#(\\d+)").matcher(key);
        String name = numbered.matches() ? numbered.group(1) : key;
        int nth = numbered.matches() ? Integer.parseInt(numbered.group(2)) : 1;
        List<View> all = new ArrayList<>();
        for (View window : windows()) {
            visible(window, all); // a dialog or popup is searched before the screen under it
        }
        visible(activity().getWindow().getDecorView(), all);
        // Three ranks: id, then text, then description; each view lands in the first rank it
        // matches.
        List<List<View>> matches = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        for (View view : all) {
            if (name.equals(idName(view))) {
                matches.get(0).add(view);
            } else if (view instanceof TextView && name.equalsIgnoreCase(((TextView) view).getText().toString())) {
                matches.get(1).add(view);
            } else if (name.equalsIgnoreCase(String.valueOf(view.getContentDescription()))) {
                matches.get(2).add(view);
            }
        }
        for (List<View> found : matches) {
            if (!found.isEmpty()) {
                // The first rank with any match decides; if it has fewer than N, the lower ranks
                // are not tried and the lookup fails.
                if (found.size() < nth) {
                    break;
                }
                return found.get(nth - 1);
            }
        }
        throw new IllegalArgumentException("no visible view with id, text or description '" + key + "'");
    }

    private static List<View> visible(View view, List<View> out) {
        // a WebView shows its page although Robolectric lays it out empty
        if (!view.isShown() || view.getWidth() == 0 && view.getHeight() == 0 && view instanceof ViewGroup && !(view instanceof WebView)) {
            return out;
        }
        Object parent = view.getParent();
        // A parent of height zero is not laid out yet, so the edge test is skipped for its
        // children.
        if (parent instanceof View && view.getTop() >= ((View) parent).getHeight() && ((View) parent).getHeight() > 0) {
            return out; // below the parent's bottom edge, e.g. a hidden bottom sheet
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visible(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The files in a folder and below, oldest first; media files with what ffprobe finds in them. */
    private static void files(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Oldest first by modification time; a folder's files are listed where the folder sorts.
        Arrays.sort(files, java.util.Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (file.isDirectory()) {
                files(file);
                continue;
            }
            MediaInformation info = FFprobe.getMediaInformation(file.getPath());
            // Drops Robolectric's temporary folder prefix so paths read as the app's own.
            StringBuilder line = new StringBuilder("  " + file.getPath().replaceFirst("^.*-dataDir/|^.*/robolectric-[^/]*/", "") + " " + file.length() + " bytes");
            // ffprobe's duration is present only for media, so other files show just their size.
            if (info != null && info.getDuration() != null) {
                line.append(", ").append(info.getDuration()).append(" s");
                for (StreamInformation stream : info.getStreams()) {
                    line.append(", ").append(stream.getType());
                    if (stream.getWidth() != null) {
                        line.append(' ').append(stream.getWidth()).append('x').append(stream.getHeight());
                    }
                }
            }
            System.out.println(line);
        }
    }

    /** Answers the app's last permission request as the system dialog would. */
    private void answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        // Robolectric keeps returning the last request even after it is answered, so its identity
        // is remembered to refuse answering the same request twice.
        if (request == null || request == permissionsAnswered) {
            throw new IllegalStateException("no permission request");
        }
        permissionsAnswered = request;
        // The array starts as all zeros, which is PERMISSION_GRANTED, so on allow it only needs
        // the grant; on deny every entry is set to denied.
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(activity().getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void screen() {
        StringBuilder title = new StringBuilder("== ").append(activity().getClass().getSimpleName());
        if (activity() instanceof MainActivity) {
            NavDestination destination = ((MainActivity) activity()).getNavController().getCurrentDestination();
            if (destination != null) {
                title.append(" / ").append(activity().getResources().getResourceEntryName(destination.getId()));
            }
        }
        System.out.println(title);
        ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        if (request != null && request != permissionsAnswered) {
            System.out.println("  [permission request: " + String.join(", ", request.requestedPermissions) + "] (allow | deny)");
        }
        View content = activity().findViewById(android.R.id.content);
        for (View view : visible(content, new ArrayList<>())) {
            int depth = 0;
            // Counts parents up to the content view, so nesting shows as indentation.
            for (View p = view; p != content; p = (View) p.getParent()) {
                depth++;
            }
            if (view != content && (idName(view) != null || view instanceof TextView)) {
                System.out.println("  ".repeat(depth) + describe(view));
            }
        }
        Toast toast = ShadowToast.getLatestToast();
        // A toast is printed once, on the first screen after it was shown.
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("  [toast \"" + ShadowToast.getTextOfLatestToast() + "\"]");
        }
        for (View window : windows()) {
            System.out.println("  [window " + window.getClass().getSimpleName() + "]");
            for (View view : visible(window, new ArrayList<>())) {
                if (idName(view) != null || view instanceof TextView) {
                    System.out.println("    " + describe(view));
                }
            }
        }
    }

    /** The windows shown over the activities (dialogs, popup menus), the newest first. */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal windowManager = WindowManagerGlobal.getInstance();
        for (String name : windowManager.getViewRootNames()) {
            View root = windowManager.getRootView(name);
            boolean ofActivity = false;
            for (ActivityController<? extends Activity> controller : stack) {
                // Decor views of activities still on the stack are their own windows, not ones
                // over them.
                ofActivity |= root == controller.get().getWindow().getDecorView();
            }
            if (!ofActivity && root.isShown()) {
                // Adding at the front reverses the order the manager lists its roots in, so get(0)
                // is the last one listed.
                out.add(0, root);
            }
        }
        return out;
    }

    private static String describe(View view) {
        StringBuilder s = new StringBuilder(view.getClass().getSimpleName());
        if (idName(view) != null) {
            s.append(" #").append(idName(view));
        }
        if (view instanceof TextView) {
            s.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getContentDescription() != null) {
            s.append(" (").append(view.getContentDescription()).append(')');
        }
        if (!view.isEnabled()) {
            s.append(" disabled");
        }
        if (view instanceof WebView) {
            s.append(' ').append(((WebView) view).getUrl());
        }
        if (view instanceof Slider) {
            s.append(" = ").append(((Slider) view).getValue());
        } else if (view instanceof RangeSlider) {
            s.append(" = ").append(((RangeSlider) view).getValues());
        }
        if (view instanceof Checkable) {
            s.append(((Checkable) view).isChecked() ? " checked" : " unchecked");
        }
        return s.toString();
    }

    private static String idName(View view) {
        // Ids from resources carry a package in their top byte, while ids made with
        // View.generateViewId stay below it, so those have no entry name to show.
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) {
            return null; // none, or made up at run time
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A PNG of the screen; it has pixels with GRAPHICS=NATIVE only. */
    private void shot(String file) throws IOException {
        Bitmap bitmap = drawScreen();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value makes no difference.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
