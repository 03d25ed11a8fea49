/*
 * Robolectric tests for posting a clip through UploadActivity, for drafts kept in the local
 * ClientDatabase and listed on the own profile, and for editing one's own clip. The class builds
 * on BackendTest's helpers login, api, until and current. Results are checked on the server with
 * api.searchClips and not only on screen. Each test records a fresh one-second video with
 * mobile-ffmpeg into the cache directory, and opens UploadActivity on it with the "video" extra.
 */
package com.zenmemex.shortvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.clips.core.ui.OwnProfileTabFragment;
import app.navigation.actions.ActionShowEditClipDirections;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.UploadActivity;
import com.zenmemex.shortvideos.data.dbs.ClientDatabase;
import com.zenmemex.shortvideos.data.entities.Draft;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.fragments.EditClipFragment;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Uploading a clip, drafts on the own profile, editing one's own clip. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest extends BackendTest {
    /** A recorded clip as the editing screen leaves it: one second of ffmpeg's test picture. */
    private static String video() throws Exception {
        // System.nanoTime in the name gives each call its own file, so the test that deletes its
        // draft's video does not remove another test's file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "recorded-" + System.nanoTime() + ".mp4");
        // Writes one second of ffmpeg's lavfi test source at 64x64. FFmpeg.execute's return code
        // is not checked.
        com.arthenica.mobileffmpeg.FFmpeg.execute(new String[]{"-f", "lavfi", "-i", "testsrc=d=1:s=64x64", file.getPath()});
        return file.getAbsolutePath();
    }

    private static UploadActivity upload(String video) {
        // Starts the upload screen the way the editing screen would, with the video path and a
        // "song" extra of 0.
        return Robolectric.buildActivity(UploadActivity.class, new Intent().putExtra("video", video).putExtra("song", 0)).setup().get();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * mine set to true limits the search to the logged-in user's clips, and null searches every
     * clip. A hashtag becomes a one-item list. Only the data of page 1 is returned.
     */
    private List<Clip> clips(Boolean mine, String hashtag) throws Exception {
        return api.searchClips(mine, null, null, null, null, null, null, null, null, hashtag == null ? null : List.of(hashtag),
                null, null, null, null, null, 1, null).execute().body().data;
    }

    @Test
    public void uploadIsRefusedWithoutTheAgreementThenShowsInTheFeedProfileAndHashtag() throws Exception {
        // Uploads in this test are made as "ann".
        login("ann");
        UploadActivity activity = upload(video());
        type(activity, R.id.upload_description, "Sunset with @alice #GoldenHour");
        // The location button starts a place picker for a result; the test answers it directly
        // with a Place instead of showing the picker.
        activity.findViewById(R.id.upload_location).performClick();
        Intent places = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(places, Activity.RESULT_OK, new Intent().putExtra("place", new Place("p1", "Lisbon", new LatLng(38.7, -9.1))));
        assertEquals("Lisbon", ((TextView) activity.findViewById(R.id.upload_location)).getText().toString());
        // Without the agreement ticked, submitting only shows the terms message and sends nothing,
        // so the search for own clips stays empty.
        activity.findViewById(R.id.upload_submit).performClick();
        assertEquals(activity.getString(R.string.message_accept_terms), ShadowToast.getTextOfLatestToast());
        assertTrue(clips(true, null).isEmpty());

        activity.findViewById(R.id.upload_agree).performClick();
        activity.findViewById(R.id.upload_submit).performClick();
        // The upload runs asynchronously and the screen finishes only when it is done.
        until(activity::isFinishing);
        List<Clip> mine = clips(true, null);
        assertEquals(1, mine.size());
        assertEquals("Sunset with @alice #GoldenHour", mine.get(0).description);
        // The server takes hashtags from the description in lower case ("#GoldenHour" becomes
        // "goldenhour"); "@alice" is not taken as one.
        assertEquals(List.of("goldenhour"), mine.get(0).hashtags);
        assertEquals("Lisbon", mine.get(0).location);
        // The new clip is first both in the unfiltered search and in the hashtag search.
        assertEquals(mine.get(0).id, clips(null, null).get(0).id);
        assertEquals(mine.get(0).id, clips(null, "goldenhour").get(0).id);
    }

    @Test
    public void uploadWithACtaLabelNeedsAValidLink() throws Exception {
        login("ann");
        UploadActivity activity = upload(video());
        // A CTA label makes the link required, and "not a link" must be rejected.
        type(activity, R.id.upload_cta_label, "Shop");
        type(activity, R.id.upload_cta_link, "not a link");
        activity.findViewById(R.id.upload_agree).performClick();
        activity.findViewById(R.id.upload_submit).performClick();
        TextInputLayout link = activity.findViewById(R.id.upload_cta_link_layout);
        // Waits for the error on the link's layout. The screen stays open and no clip reaches the
        // server.
        until(() -> link.getError() != null);
        assertFalse(activity.isFinishing());
        assertTrue(clips(true, null).isEmpty());
    }

    @Test
    public void draftIsKeptListedOnTheOwnProfileReopenedAndDeleted() throws Exception {
        MainActivity main = login("ann").get();
        String video = video();
        UploadActivity activity = upload(video);
        type(activity, R.id.upload_description, "later #maybe");
        // With the draft toggle on, submitting saves locally: the screen finishes at once, without
        // waiting, and nothing is uploaded.
        activity.findViewById(R.id.upload_draft).performClick();
        activity.findViewById(R.id.upload_submit).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(clips(true, null).isEmpty());

        // Adds the profile tab directly instead of navigating to it; commitNow makes its view
        // exist before the next line reads it.
        main.getSupportFragmentManager().beginTransaction().add(new OwnProfileTabFragment(), null).commitNow();
        // The fragment just added is the last one in the manager's list.
        OwnProfileTabFragment drafts = (OwnProfileTabFragment) main.getSupportFragmentManager().getFragments().get(main.getSupportFragmentManager().getFragments().size() - 1);
        RecyclerView list = drafts.requireView().findViewById(R.id.drafts_list);
        // Measuring and laying the list out makes it create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a draft starts UploadActivity with the Draft serialized in the "draft" extra.
        Intent reopen = shadowOf(main).getNextStartedActivity();
        Draft draft = (Draft) reopen.getSerializableExtra("draft");
        assertEquals("later #maybe", draft.description);

        UploadActivity again = Robolectric.buildActivity(UploadActivity.class, reopen).setup().get();
        assertEquals("later #maybe", ((TextView) again.findViewById(R.id.upload_description)).getText().toString());
        // Deleting asks for confirmation, and the positive button confirms it.
        again.findViewById(R.id.upload_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        // Deleting a draft also removes its recorded video file and its database row.
        assertFalse(new File(video).exists());
        assertTrue(MainApplication.handlerRegistry.get(ClientDatabase.class).getDraftDao().getAll().isEmpty());
    }

    @Test
    public void postedDraftLeavesTheDrafts() throws Exception {
        login("ann");
        UploadActivity activity = upload(video());
        activity.findViewById(R.id.upload_draft).performClick();
        activity.findViewById(R.id.upload_submit).performClick();
        // Reads back the draft just saved so it can be reopened with only the "draft" extra; the
        // video path comes from the draft.
        Draft draft = MainApplication.handlerRegistry.get(ClientDatabase.class).getDraftDao().getAll().get(0);
        UploadActivity again = Robolectric.buildActivity(UploadActivity.class, new Intent().putExtra("draft", draft)).setup().get();
        again.findViewById(R.id.upload_agree).performClick();
        again.findViewById(R.id.upload_submit).performClick();
        until(again::isFinishing);
        assertEquals(1, clips(true, null).size());
        // Posting a draft uploads it and removes it from the local drafts.
        assertTrue(MainApplication.handlerRegistry.get(ClientDatabase.class).getDraftDao().getAll().isEmpty());
    }

    @Test
    public void ownClipIsEditedAndOthersClipsAreRefused() throws Exception {
        MainActivity main = login("ann").get();
        // The clip is created through the api with only a three-byte "video" part and a text part
        // holding "en"; the other parts are null.
        RequestBody en = RequestBody.create("en", MediaType.parse("text/plain"));
        RequestBody bytes = RequestBody.create(new byte[]{1, 2, 3}, MediaType.parse("video/mp4"));
        Clip clip = api.createClip(MultipartBody.Part.createFormData("video", "a.mp4", bytes), null, null, null, null, en,
                null, null, null, null, null, null, null, null, null).execute().body().data;

        // Opens the edit screen for that clip through the app's router.
        main.getRouter().navigate(new ActionShowEditClipDirections(clip, null));
        // Navigation and inflation are asynchronous, so the test waits for the edit fragment and
        // its view.
        until(() -> current(main) instanceof EditClipFragment && current(main).getView() != null);
        EditClipFragment edit = (EditClipFragment) current(main);
        ((TextView) edit.requireView().findViewById(R.id.edit_clip_description)).setText("Edited #beach");
        edit.requireView().findViewById(R.id.edit_clip_save).performClick();
        // Saving leaves the edit screen, and the server then holds the new description and its
        // lower-case hashtag.
        until(() -> !(current(main) instanceof EditClipFragment));
        Clip saved = api.getClip(clip.id).execute().body().data;
        assertEquals("Edited #beach", saved.description);
        assertEquals(List.of("beach"), saved.hashtags);

        // The server answers 403 when ann updates clip 1, which this test expects to belong to
        // another user.
        assertEquals(403, api.updateClip(1, "mine now", "en", 0, 1, 1, null, null, null, null, null).execute().code());
        // A create without a video part gets no success body.
        assertNull(api.createClip(null, null, null, null, null, en, null, null, null, null, null, null, null, null, null).execute().body());
    }
}
