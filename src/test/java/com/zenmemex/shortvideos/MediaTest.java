/*
 * Drives the recording and editing screens end to end under Robolectric. Each test gets a local
 * backend, and real ffmpeg runs make and check the media. Helpers build input videos and songs
 * with ffmpeg, click views and run the main looper. The until helper keeps polling until
 * background work has landed. Each screen test follows the intents the app starts (recorder or
 * duet recorder to pan or volume, pan to volume, volume to filter, filter to upload) and checks
 * the extras passed along. Output files are then probed for duration, video width and an audio
 * stream. setUp must run before any activity is built, and tearDown undoes its work database and
 * server.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.api.UserService;
import app.filter.FilterType;

import backend.Backend;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.StreamInformation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.munon.turboimageview.TurboImageView;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.activities.DuetRecorderActivity;
import com.zenmemex.shortvideos.activities.FilterActivity;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.PanAudioActivity;
import com.zenmemex.shortvideos.activities.RecorderActivity;
import com.zenmemex.shortvideos.activities.SongPickerActivity;
import com.zenmemex.shortvideos.activities.StickerPickerActivity;
import com.zenmemex.shortvideos.activities.TrimmerActivity;
import com.zenmemex.shortvideos.activities.VolumeActivity;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.Sticker;
import com.zenmemex.shortvideos.data.models.User;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recording and editing clips (jobs 18-24), with the work really done by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Created in setUp and stopped in tearDown, so each test starts its own server on the same
     * fixed port and frees it for the next.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Started before anything else so that requests made while activities are being created
        // have a server to reach.
        backend = Backend.start(8089);
        Device.setUp(RuntimeEnvironment.getApplication());
        // workers run on the thread that enqueues them (the main thread here)
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(Runnable::run), true));
        // Grants every permission the recorder lists, so RecorderActivity builds without taking
        // the denied path; recorderRules revokes the camera on purpose to reach that path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RecorderActivity.PERMISSIONS);
        // Stored before any activity is built, so screens that read this preference find it
        // already set.
        Prefs.putBoolean("intro_shown", true);
    }

    @After
    public void tearDown() {
        // Each setUp installs a new WorkManagerImpl, so the database of the one installed for this
        // test is closed here before the server stops.
        WorkManagerImpl.getInstance().getWorkDatabase().close();
        backend.stop();
    }

    /** Runs the main looper until the condition holds (work and stand-ins finish on other threads). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds. Each round advances the main looper's clock by 100 ms, then sleeps
        // 20 ms of real time so other threads can progress. That gives about 30 s of looper time
        // and at least 6 s of wall time. The condition is checked once more after the loop, so one
        // that turns true on the last round still passes.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static Intent started(Activity activity) throws InterruptedException {
        // Waits until the activity has launched another, then pops that intent, so a second call
        // returns only a later launch.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void click(Activity activity, int id) {
        // Runs every main-looper task already due after the click, so UI work posted by the click
        // is done before the caller asserts; the clock itself is not advanced.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records with the camera (stand-in) for that long on the app's clock. */
    static void record(RecorderActivity recorder, long millis) {
        // Presses record, advances the looper clock by millis so the recorder's timers see that
        // time pass, then presses again; the clip file shows up later, which is why callers then
        // wait on recording.clips.
        click(recorder, R.id.record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        click(recorder, R.id.record);
    }

    static MediaInformation probe(String path) {
        // A null result fails the test with the path as its message, so the failure names the
        // file.
        MediaInformation info = FFprobe.getMediaInformation(path);
        assertNotNull(path, info);
        return info;
    }

    static double seconds(String path) {
        // ffprobe reports the duration as a string of seconds; callers compare the parsed value
        // with a tolerance.
        return Double.parseDouble(probe(path).getDuration());
    }

    static StreamInformation stream(String path, String type) {
        // Returns the first stream whose type matches, such as "video" or "audio", or null when
        // the file has none; tests use the null to check that sound is present.
        return probe(path).getStreams().stream().filter(s -> type.equals(s.getType())).findFirst().orElse(null);
    }

    /** A video of that length (320x240, with a tone unless silent), made with ffmpeg. */
    static String video(int seconds, boolean sound) throws Exception {
        File file = File.createTempFile("input", ".mp4");
        String[] picture = {"-y", "-f", "lavfi", "-i", "testsrc2=size=320x240:rate=30:duration=" + seconds};
        String[] tone = {"-f", "lavfi", "-i", "sine=duration=" + seconds};
        String[] out = {"-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.getPath()};
        // The tone input has to sit between the picture input and the output options. -shortest
        // ends the file with the shorter input, and here both inputs last the same seconds.
        // Without sound, the aac option has no audio to encode.
        String[] command = sound ? concat(picture, tone, out) : concat(picture, out);
        // FFmpeg.execute returns 0 on success, so any other code fails the test before a missing
        // file is used.
        assertEquals(0, FFmpeg.execute(command));
        return file.getPath();
    }

    static String song(int seconds) throws Exception {
        File file = File.createTempFile("song", ".mp3");
        // A 330 Hz tone for the given seconds; ffmpeg picks the encoder from the .mp3 extension.
        assertEquals(0, FFmpeg.execute(new String[] {"-y", "-f", "lavfi", "-i", "sine=frequency=330:duration=" + seconds, file.getPath()}));
        return file.getPath();
    }

    static String[] concat(String[]... parts) {
        // Flattens the arrays in order, e.g. {a, b} and {c} give {a, b, c}.
        return Arrays.stream(parts).flatMap(Arrays::stream).toArray(String[]::new);
    }

    /** How long the sound of a file is silent at its start. */
    static double leadingSilence(String path) throws Exception {
        // Runs the ffmpeg program found on the path, not the library, because its log is parsed.
        // silencedetect reports to the error stream, which is merged into the output here. The
        // output file is discarded with -f null.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-i", path, "-af", "silencedetect=n=-40dB:d=0.2", "-f", "null", "-")
                .redirectErrorStream(true).start();
        // The whole log is read before waitFor, so the process cannot stall on a full output pipe.
        String log = new String(ffmpeg.getInputStream().readAllBytes());
        ffmpeg.waitFor();
        Matcher start = Pattern.compile("silence_start: (\\S+)").matcher(log);
        Matcher end = Pattern.compile("silence_end: (\\S+)").matcher(log);
        // Counts silence only if the first silence starts within 0.05 s, and returns where the
        // first silence ends. For example, "silence_start: 0" with "silence_end: 1.002" gives
        // 1.002, while a first silence starting at 2.5 gives 0.
        return start.find() && Double.parseDouble(start.group(1)) < 0.05 && end.find() ? Double.parseDouble(end.group(1)) : 0;
    }

    @Test
    public void recordsSegmentsAtTwoSpeedsAndJoinsThemBeforeTheSongIsShifted() throws Exception {
        // Passed as a file Uri; the pan screen is expected to get it back as a plain path string.
        String song = song(20);
        RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class,
                new Intent().putExtra("audio", Uri.fromFile(new File(song)))).setup().get();

        click(recorder, R.id.speed2x);
        record(recorder, 2000);
        // The clip file is written after recording stops, so the test waits for it to be listed.
        until(() -> recorder.recording.clips.size() == 1);
        // twice as fast: a second of video for the two recorded
        assertEquals(1.0, seconds(recorder.recording.clips.get(0).path), 0.15);
        // With only this short clip so far, done is refused with a toast and no screen starts.
        click(recorder, R.id.done);
        assertEquals("Record at least 5 seconds.", ShadowToast.getTextOfLatestToast());

        click(recorder, R.id.speed1x);
        // 2 s + 3.5 s = 5.5 s recorded lets done pass, while the joined video is 1 + 3.5 = 4.5 s
        // long, as checked below.
        record(recorder, 3500);
        until(() -> recorder.recording.clips.size() == 2);
        click(recorder, R.id.done);
        Intent pan = started(recorder);
        assertEquals(PanAudioActivity.class.getName(), pan.getComponent().getClassName());
        assertEquals(song, pan.getStringExtra("audio"));
        String merged = pan.getStringExtra("video");
        assertEquals(4.5, seconds(merged), 0.2);
        assertEquals(Long.valueOf(360), stream(merged, "video").getWidth());
        assertNotNull(stream(merged, "audio"));
    }

    @Test
    public void recorderRules() throws Exception {
        // logged out, the record button asks to log in
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The press opens the login sheet and starts no activity.
        click(main, R.id.record);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.loginSheet.getState());
        assertNull(shadowOf(main).getNextStartedActivity());

        // a recording stops at the longest clip, and no more can be added
        RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        click(recorder, R.id.record);
        // 61 s on the looper clock goes past the longest clip, so recording stops without a second
        // press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(recorder.cameraView.isTakingVideo());
        until(() -> recorder.recording.clips.size() == 1);
        // A further press is refused with a toast and starts no new recording.
        click(recorder, R.id.record);
        assertEquals("The clip is at its longest already.", ShadowToast.getTextOfLatestToast());
        assertFalse(recorder.cameraView.isTakingVideo());

        // without the camera and the microphone the recorder closes
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        RecorderActivity denied = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        // The grant results deny the first permission (-1) and grant the second (0); one denial is
        // enough for the recorder to finish.
        denied.onRequestPermissionsResult(60608, RecorderActivity.PERMISSIONS, new int[] {-1, 0});
        assertTrue(denied.isFinishing());
        assertEquals("Recording needs the camera and the microphone.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickersArePickedLaidOverTheCameraAndRemoved() throws Exception {
        RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        click(recorder, R.id.sticker);
        Intent picker = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(StickerPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The sticker comes from the backend through the registered UserService, the same way the
        // picker would load it.
        Sticker sticker = MainApplication.handlerRegistry.get(UserService.class).searchStickers(null, null, 1).execute().body().data.get(0);
        TurboImageView stickers = recorder.findViewById(R.id.stickers);
        // The same picker result is delivered twice, and each must add one object; count is copied
        // because the lambda needs an effectively final value.
        for (int picked = 1; picked <= 2; picked++) {
            shadowOf(recorder).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("sticker", sticker));
            int count = picked;
            until(() -> stickers.getObjectCount() == count);
        }
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.remove).getVisibility());
        // only the selected one (the last added) goes; the button stays while one is left
        click(recorder, R.id.remove);
        assertEquals(1, stickers.getObjectCount());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.remove).getVisibility());
        // A touch at the centre selects the sticker left there, so the second remove has a
        // selection to delete.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stickers.getWidth() / 2f, stickers.getHeight() / 2f, 0));
        click(recorder, R.id.remove);
        assertEquals(0, stickers.getObjectCount());
        // With no sticker left, the remove button is hidden.
        assertEquals(View.GONE, recorder.findViewById(R.id.remove).getVisibility());
    }

    @Test
    public void recordsADuetBesideAClip() throws Exception {
        User user = new User();
        user.id = 1;
        // Opened with a user extra, unlike the logged-out main screen in recorderRules, so
        // recording is not sent to the login sheet.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("user", user)).setup().get();
        Clip clip = MainApplication.handlerRegistry.get(UserService.class).getClip(1).execute().body().data;
        main.startRecording(clip, true);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // startRecording with true shows a confirm dialog first, and only its positive button
        // leads on to the duet recorder.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent duet = started(main);
        assertEquals(DuetRecorderActivity.class.getName(), duet.getComponent().getClassName());

        DuetRecorderActivity recorder = Robolectric.buildActivity(DuetRecorderActivity.class, duet).setup().get();
        click(recorder, R.id.record);
        // Three seconds on the looper clock between the two presses set the length of the
        // recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(recorder, R.id.record);
        Intent volume = started(recorder);
        assertEquals(VolumeActivity.class.getName(), volume.getComponent().getClassName());
        String sideBySide = volume.getStringExtra("video");
        // the clip and the recording, both 360x640: side by side for as long as the recording
        assertEquals(Long.valueOf(720), stream(sideBySide, "video").getWidth());
        // The recorded file goes on as the audio extra, next to the joined video.
        assertEquals(recorder.recordedFile.getPath(), volume.getStringExtra("audio"));
        assertEquals(seconds(recorder.recordedFile.getPath()), seconds(sideBySide), 0.3);
    }

    @Test
    public void picksASongBySectionAndSearch() throws Exception {
        SongPickerActivity picker = Robolectric.buildActivity(SongPickerActivity.class).setup().get();
        RecyclerView sections = picker.findViewById(R.id.sections);
        RecyclerView songs = picker.findViewById(R.id.songs);
        // The backend lists two sections and two songs, and both lists must be drawn before any
        // clicks.
        until(() -> sections.getChildCount() == 2 && songs.getChildCount() == 2);
        // The second section is used as a filter; it narrows the songs to one.
        CheckBox chill = (CheckBox) sections.getChildAt(1);
        assertEquals("Chill", chill.getText().toString());
        chill.performClick();
        until(() -> songs.getChildCount() == 1);
        ((TextView) picker.findViewById(R.id.search)).setText("sunny");
        // The search text narrows the list further, and "sunny" matches nothing.
        until(() -> songs.getChildCount() == 0);
        ((TextView) picker.findViewById(R.id.search)).setText("night");
        until(() -> songs.getChildCount() == 1);
        songs.getChildAt(0).performClick();

        until(picker::isFinishing);
        Intent result = shadowOf(picker).getResultIntent();
        // The picked song goes back with its id, its title and a local file Uri; that file is
        // probed for its 45 s length.
        assertEquals(2, result.getIntExtra("song", 0));
        assertEquals("Night Drive", result.getStringExtra("title"));
        assertEquals(45.0, seconds(((Uri) result.getParcelableExtra("audio")).getPath()), 0.2);
    }

    @Test
    public void songPickedOnTheDeviceGoesBackUnderItsName() throws Exception {
        SongPickerActivity picker = Robolectric.buildActivity(SongPickerActivity.class).setup().get();
        // The file is named like a song but holds three bytes, so the title can come only from the
        // file name.
        File song = new File(picker.getFilesDir(), "Beach Party.mp3");
        java.nio.file.Files.write(song.toPath(), new byte[]{1, 2, 3});
        picker.findViewById(R.id.pick_file).performClick();
        // The picked file is handed back as the result of the request the pick button started.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        assertEquals("Beach Party.mp3", shadowOf(picker).getResultIntent().getStringExtra("title"));
    }

    @Test
    public void trimsOnlyToARangeWithinTheLimits() throws Exception {
        TrimmerActivity trimmer = Robolectric.buildActivity(TrimmerActivity.class,
                new Intent().putExtra("video", video(62, true))).setup().get();
        RangeSlider range = trimmer.findViewById(R.id.range);
        // the first minute at first: one second too long for the shown limit of 60
        assertEquals(Arrays.asList(0F, 60000F), range.getValues());
        // 61000 - 0 = 61 s is over the limit and is refused.
        range.setValues(Arrays.asList(0F, 61000F));
        click(trimmer, R.id.header_more);
        assertEquals("Keep at most 60 seconds.", ShadowToast.getTextOfLatestToast());
        // 4000 - 1000 = 3 s is under the 5 s minimum and is refused.
        range.setValues(Arrays.asList(1000F, 4000F));
        click(trimmer, R.id.header_more);
        assertEquals("Keep at least 5 seconds.", ShadowToast.getTextOfLatestToast());
        // The end label shows the right thumb, 4000 ms, as minutes and seconds.
        assertEquals("00:04", ((TextView) trimmer.findViewById(R.id.end)).getText().toString());

        // 9000 - 2000 = 7 s fits both limits, so trimming runs and the screen finishes with the
        // trimmed file.
        range.setValues(Arrays.asList(2000F, 9000F));
        click(trimmer, R.id.header_more);
        until(trimmer::isFinishing);
        assertEquals(7.0, seconds(shadowOf(trimmer).getResultIntent().getStringExtra("video")), 0.2);
    }

    @Test
    public void appliesTheChosenFilterAndGoesOnToUpload() throws Exception {
        String video = video(4, true);
        ActivityController<FilterActivity> controller = Robolectric.buildActivity(FilterActivity.class,
                new Intent().putExtra("song", 2).putExtra("video", video)).setup();
        // a rotation keeps the recording
        controller.recreate();
        // The input file survives the recreate, which the next steps rely on.
        assertTrue(new File(video).exists());
        // After recreate the controller holds the new activity instance, so the list is looked up
        // again from it.
        FilterActivity filters = controller.get();
        RecyclerView list = filters.findViewById(R.id.filters);
        // The fourth item in the list selects GAMMA.
        list.getChildAt(3).performClick();
        assertEquals(FilterType.GAMMA, filters.viewModel.selectedFilter);
        click(filters, R.id.header_more);

        Intent upload = started(filters);
        // Checked by class name, since the upload activity is not imported here.
        assertEquals("com.zenmemex.shortvideos.activities.UploadActivity", upload.getComponent().getClassName());
        // The song id passes through unchanged to the upload screen.
        assertEquals(2, upload.getIntExtra("song", 0));
        String filtered = upload.getStringExtra("video");
        assertEquals(4.0, seconds(filtered), 0.2);
        assertNotNull(stream(filtered, "audio"));
    }

    @Test
    public void mixesTheTwoSoundsUnderTheVideo() throws Exception {
        VolumeActivity volume = Robolectric.buildActivity(VolumeActivity.class, new Intent()
                .putExtra("video", video(5, true)).putExtra("audio", song(8)).putExtra("song", 1)).setup().get();
        ((Slider) volume.findViewById(R.id.video_volume)).setValue(30);
        ((Slider) volume.findViewById(R.id.audio_volume)).setValue(80);
        // The slider value reaches the view model, so the mix uses the set volume.
        assertEquals(30F, volume.viewModel.videoVolume.getValue(), 0);
        click(volume, R.id.header_more);

        Intent filter = started(volume);
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The song id passes through unchanged to the filter screen.
        assertEquals(1, filter.getIntExtra("song", 0));
        String mixed = filter.getStringExtra("video");
        // the longer song is cut to the video
        assertEquals(5.0, seconds(mixed), 0.2);
        // The mix keeps an audio stream under the video.
        assertNotNull(stream(mixed, "audio"));

        // a video without sound has no volume to set
        VolumeActivity silent = Robolectric.buildActivity(VolumeActivity.class, new Intent()
                .putExtra("video", video(5, false)).putExtra("audio", song(3))).setup().get();
        // The input video has no audio stream, so its volume slider is disabled.
        assertFalse(silent.findViewById(R.id.video_volume).isEnabled());
    }

    @Test
    public void shiftsTheSongAgainstTheVideo() throws Exception {
        String video = video(5, true);
        PanAudioActivity pan = Robolectric.buildActivity(PanAudioActivity.class, new Intent()
                .putExtra("video", video).putExtra("audio", song(8))).setup().get();
        View controls = pan.findViewById(R.id.controls);
        // The controls are shown only after the screen has loaded, so the slider is set after
        // that.
        until(() -> controls.getVisibility() == View.VISIBLE);
        ((Slider) pan.findViewById(R.id.pan)).setValue(3500);
        click(pan, R.id.header_more);

        Intent volume = started(pan);
        assertEquals(VolumeActivity.class.getName(), volume.getComponent().getClassName());
        // The video goes on unchanged; only the song is shifted.
        assertEquals(video, volume.getStringExtra("video"));
        // the song starts a second later
        assertEquals(1.0, leadingSilence(volume.getStringExtra("audio")), 0.1);
    }
}
