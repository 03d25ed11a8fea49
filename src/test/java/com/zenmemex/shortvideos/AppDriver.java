package com.zenmemex.shortvideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

/**
 * The start command: runs the backend replacement and the app's launcher under Robolectric and
 * reads one command a line from stdin, or from the file named as the first argument:
 * screen | tap ID|TEXT | type ID TEXT | back | wait [ms] | shot FILE.png | quit.
 * Also: type SLIDER VALUE(S); sleep MS (that much time passes on the app's clock); files (the app's
 * cache and files folders, media with their streams and lengths from ffprobe); and for the system's
 * own screens: allow | deny (a permission request), pick FILE (a file picker).
 * -Ddriver.login=NAME starts as a returning user, signed in (as the user the backend's Google
 * sign-in makes for NAME).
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
    /** A system screen the app opened: a file picker, and the activity that waits for its result. */
    private Intent picker;
    private Activity pickerFor;
    private Object permissionsAnswered;
    private int toastsShown;

    @Test
    public void drive() throws Exception {
        Backend backend = Backend.start(8089);
        Device.setUp(RuntimeEnvironment.getApplication());
        try {
            if (System.getProperty("driver.login") != null) {
                UserService api = MainApplication.handlerRegistry.get(UserService.class);
                Prefs.putString("server_token", api.loginWithGoogle(System.getProperty("driver.login")).execute().body().token);
                Prefs.putBoolean("languages_offered", true); // a returning user
            }
            stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
            String script = System.getProperty("driver.script");
            BufferedReader in = new BufferedReader(script != null ? new FileReader(script) : new InputStreamReader(System.in));
            waitIdle(5000);
            screen();
            for (String line; prompt() && (line = in.readLine()) != null; ) {
                line = line.trim();
                if (script != null || System.console() == null) {
                    System.out.println(line);
                }
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] words = line.split("\\s+", 3);
                try {
                    switch (words[0]) {
                        case "quit":
                            return;
                        case "screen":
                            break;
                        case "tap":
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
                                ((TextView) field).setText(words.length > 2 ? words[2] : "");
                            }
                            break;
                        case "back":
                            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                                activity().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                            }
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
                        case "files":
                            files(activity().getCacheDir());
                            files(activity().getFilesDir());
                            break;
                        case "allow":
                        case "deny":
                            answerPermissions(words[0].equals("allow"));
                            break;
                        case "pick":
                            if (picker == null) {
                                throw new IllegalStateException("no file picker open");
                            }
                            shadowOf(pickerFor).receiveResult(picker, Activity.RESULT_OK,
                                    new Intent().setData(Uri.fromFile(new File(words[1]).getAbsoluteFile())));
                            picker = null;
                            break;
                        default:
                            System.out.println("? screen | tap ID|TEXT | type ID TEXT | back | wait [ms] | sleep ms | shot FILE.png"
                                    + " | allow | deny | pick FILE | files | quit");
                            continue;
                    }
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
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
        for (boolean changed = true; changed && !stack.isEmpty(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            draw(activity());
            changed = false;
            ShadowActivity current = shadowOf(activity());
            Intent next = current.getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // the system's own screens: a file picker waits for "pick"; a permission request, shown
                // by screen(), for "allow" or "deny"
                if (Intent.ACTION_GET_CONTENT.equals(next.getAction())) {
                    picker = next;
                    pickerFor = activity();
                }
                changed = true;
            } else if (next != null) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) {
                        stack.pop().pause().stop().destroy();
                    }
                }
                ActivityController<? extends Activity> started = start(next);
                if (started != null) {
                    stack.push(started);
                }
                changed = true;
            } else if (activity().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                ShadowActivity finished = shadowOf(done.get());
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    ShadowActivity.IntentForResult request = shadowOf(activity()).peekNextStartedActivityForResult();
                    stack.peek().resume();
                    if (request != null) {
                        shadowOf(activity()).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
                    }
                }
                changed = true;
            }
        }
    }

    /** Draws the window as the screen would; drawable animations run only once drawn. */
    static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) {
        try {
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
        while (System.currentTimeMillis() < end && quiet < 3) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle() || workPending();
            quiet = busy ? 0 : quiet + 1;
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
        Object handler = Proxy.getInvocationHandler(MainApplication.handlerRegistry.get(UserService.class));
        for (Field field : handler.getClass().getDeclaredFields()) {
            if (field.getType() == Retrofit.class) {
                field.setAccessible(true);
                return ((OkHttpClient) ((Retrofit) field.get(handler)).callFactory()).dispatcher();
            }
        }
        throw new IllegalStateException("no Retrofit behind UserService");
    }

    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isEnabled()) {
            throw new IllegalStateException(describe(view) + " is disabled");
        }
        view.performClick();
    }

    private View find(String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> all = dialog != null && dialog.isShowing()
                ? visible(dialog.getWindow().getDecorView(), new ArrayList<>()) : new ArrayList<>();
        visible(activity().getWindow().getDecorView(), all);
        for (View view : all) {
            if (key.equals(idName(view))) {
                return view;
            }
        }
        for (View view : all) {
            if (view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString())) {
                return view;
            }
        }
        for (View view : all) {
            if (key.equalsIgnoreCase(String.valueOf(view.getContentDescription()))) {
                return view;
            }
        }
        throw new IllegalArgumentException("no visible view with id, text or description '" + key + "'");
    }

    private static List<View> visible(View view, List<View> out) {
        if (!view.isShown() || view.getWidth() == 0 && view.getHeight() == 0 && view instanceof ViewGroup) {
            return out;
        }
        Object parent = view.getParent();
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
        Arrays.sort(files, java.util.Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (file.isDirectory()) {
                files(file);
                continue;
            }
            MediaInformation info = FFprobe.getMediaInformation(file.getPath());
            StringBuilder line = new StringBuilder("  " + file.getPath().replaceFirst("^.*-dataDir/", "") + " " + file.length() + " bytes");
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
        if (request == null || request == permissionsAnswered) {
            throw new IllegalStateException("no permission request");
        }
        permissionsAnswered = request;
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
        if (picker != null) {
            System.out.println("  [file picker: " + picker.getType() + "] (pick FILE)");
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("  [toast: " + ShadowToast.getTextOfLatestToast() + "]");
        }
        View content = activity().findViewById(android.R.id.content);
        for (View view : visible(content, new ArrayList<>())) {
            int depth = 0;
            for (View p = view; p != content; p = (View) p.getParent()) {
                depth++;
            }
            if (view != content && (idName(view) != null || view instanceof TextView)) {
                System.out.println("  ".repeat(depth) + describe(view));
            }
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown != null && shown.isShowing()) {
            System.out.println("  [dialog]");
            for (View view : visible(shown.getWindow().getDecorView(), new ArrayList<>())) {
                if (view instanceof TextView) {
                    System.out.println("    " + describe(view));
                }
            }
        }
        if (activity() instanceof FragmentActivity) {
            for (androidx.fragment.app.Fragment dialog : ((FragmentActivity) activity()).getSupportFragmentManager().getFragments()) {
                if (dialog instanceof androidx.fragment.app.DialogFragment && dialog.getView() != null) {
                    System.out.println("  [dialog " + dialog.getClass().getSimpleName() + "]");
                    for (View view : visible(dialog.getView(), new ArrayList<>())) {
                        System.out.println("    " + describe(view));
                    }
                }
            }
        }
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
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) {
            return null; // none, or made up at run time
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A PNG of the window; it has pixels with GRAPHICS=NATIVE only. */
    private void shot(String file) throws IOException {
        Bitmap bitmap = draw(activity());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
