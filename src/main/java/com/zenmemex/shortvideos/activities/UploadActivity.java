/*
 * Collects the upload form for a clip: description, language, privacy and comment and duet
 * switches, a call-to-action label and link, a place, and agreement to the terms. Change listeners
 * copy each widget's value into FormState, and submit reads only FormState, the spinner and the
 * activity fields. With the draft switch on, submit saves the values as a Draft row through the
 * client database's DAO. Otherwise it sends a multipart createClip request whose answer goes to
 * ClipUploadCallback, and form.errors feeds per-field messages back into the layouts. A reopened
 * draft fills the widgets before the fields are read, and the draft's video, song and screenshot
 * take the place of the intent extras.
 */
package com.zenmemex.shortvideos.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.dbs.ClientDatabase;
import com.zenmemex.shortvideos.data.entities.Draft;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import app.api.UserService;
import app.listeners.ClipUploadCallback;
import app.listeners.DeleteDraftClickListener;
import app.listeners.PlaceSearchClickListener;
import app.listeners.UploadCancelListener;
import app.listeners.UploadCheckedChangeListener;
import app.listeners.UploadPreviewClickListener;
import app.listeners.UploadSwitchDraftListener;
import app.listeners.UploadSwitchListener;
import app.listeners.UploadTextChangedListener;
import app.listeners.UploadTextObserver;
import app.listeners.UploadTitleVisibilityObserver;
import common.util.KeyboardHelper;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Upload form for a recorded or edited video (extra "video", a file path, and "song", a song id
 * or 0), or for a draft reopened from the drafts tab (extra "draft"). Sends createClip, or keeps
 * the clip as a draft when the draft switch is on.
 */
public class UploadActivity extends AppCompatActivity {

    /** What the form holds; the listeners copy each field here as it changes. */
    public static class FormState {
        public String description;
        public String ctaLink;
        public boolean agreed;
        public boolean draftEnabled;
        /**
         * Starts as true to match the switch, which is set checked in onCreate.
         */
        public boolean allowDuet = true;
        public boolean isPrivate;
        /**
         * Starts as true, for the same reason as allowDuet.
         */
        public boolean hasComments = true;
        /**
         * Kept as LiveData so the visibility observer on the link layout reacts to each change of
         * the label.
         */
        public final MutableLiveData<String> ctaLabel = new MutableLiveData<>();
        public String location;
        /**
         * Latitude and longitude are boxed so that null can mean no place was picked, which leaves
         * the coordinate parts out of the request.
         */
        public Double latitude;
        public Double longitude;
        /** Field name -> message, from a 422 answer. */
        public final MutableLiveData<Map<String, String>> errors = new MutableLiveData<>();
    }

    public final FormState form = new FormState();
    public Draft draft;
    public String video;
    /**
     * 0 means no song; it is sent and stored as null.
     */
    public int song;
    /**
     * Path to a JPEG preview frame, or null when no frame could be saved.
     */
    public String screenshot;
    /**
     * Language codes in the same order as the names in the spinner, so a spinner position indexes
     * straight into this array.
     */
    public String[] languages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        // A draft, when present, takes precedence over the video and song extras.
        draft = (Draft) getIntent().getSerializableExtra("draft");
        video = draft != null ? draft.video : getIntent().getStringExtra("video");
        // A draft without a song id falls back to the "song" extra, and then to 0.
        song = draft != null && draft.songId != null ? draft.songId : getIntent().getIntExtra("song", 0);
        // This must run after video is set, because saveScreenshot reads the video path.
        screenshot = draft != null ? draft.screenshot : saveScreenshot();
        findViewById(R.id.header_back).setOnClickListener(new UploadCancelListener(this));
        ((TextView) findViewById(R.id.header_title)).setText(R.string.upload_title);
        findViewById(R.id.header_more).setVisibility(View.GONE);
        ImageView thumbnail = findViewById(R.id.upload_preview);
        // Decodes only when a screenshot exists; otherwise the view keeps its layout image.
        if (screenshot != null) thumbnail.setImageBitmap(BitmapFactory.decodeFile(screenshot));
        thumbnail.setOnClickListener(new UploadPreviewClickListener(this));

        EditText description = findViewById(R.id.upload_description);
        // Mention and hashtag completion are turned on only when the resource flag allows it.
        if (getResources().getBoolean(R.bool.autocomplete_enabled)) {
            KeyboardHelper.setupMentionAutocomplete(this, description);
            KeyboardHelper.setupHashtagAutocomplete(this, description);
        }
        RxTextView.afterTextChangeEvents(description).subscribe(new UploadTextChangedListener(this));
        TextView ctaLink = findViewById(R.id.upload_cta_link);
        RxTextView.afterTextChangeEvents(ctaLink).subscribe(new UploadTextObserver(this));
        TextView ctaLabel = findViewById(R.id.upload_cta_label);
        // A null editable is passed on as a null label rather than an empty string.
        RxTextView.afterTextChangeEvents(ctaLabel).subscribe(e -> form.ctaLabel.setValue(e.getEditable() == null ? null : e.getEditable().toString()));
        form.ctaLabel.observe(this, new UploadTitleVisibilityObserver(findViewById(R.id.upload_cta_link_layout)));

        languages = getResources().getStringArray(R.array.language_codes);
        Spinner language = findViewById(R.id.upload_language);
        language.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.language_names)));
        String current = draft != null && draft.language != null ? draft.language : Locale.getDefault().getLanguage();
        // indexOf gives -1 for a locale not in the list, and max turns that into position 0. For
        // example, a default language missing from language_codes selects the first entry.
        language.setSelection(Math.max(0, Arrays.asList(languages).indexOf(current)));

        SwitchMaterial privateSwitch = findViewById(R.id.upload_private);
        // These two switches write straight into the form; the duet, draft and agree controls go
        // through their listener classes.
        privateSwitch.setOnCheckedChangeListener((v, checked) -> form.isPrivate = checked);
        SwitchMaterial commentsSwitch = findViewById(R.id.upload_comments);
        commentsSwitch.setOnCheckedChangeListener((v, checked) -> form.hasComments = checked);
        SwitchMaterial duetSwitch = findViewById(R.id.upload_duet);
        duetSwitch.setOnCheckedChangeListener(new UploadSwitchListener(this));
        ((SwitchMaterial) findViewById(R.id.upload_draft)).setOnCheckedChangeListener(new UploadSwitchDraftListener(this));
        ((CheckBox) findViewById(R.id.upload_agree)).setOnCheckedChangeListener(new UploadCheckedChangeListener(this));
        // The listeners are attached before these calls, so any state change reaches the form. A
        // CompoundButton only calls its listener when the checked state actually changes, which is
        // why the FormState defaults are also true.
        commentsSwitch.setChecked(true);
        duetSwitch.setChecked(true);
        // A draft's values are put into the widgets after the listeners are in place, so they flow
        // into the form. Location has no widget listener, so it is copied directly.
        if (draft != null) {
            description.setText(draft.description);
            privateSwitch.setChecked(draft.isPrivate);
            commentsSwitch.setChecked(draft.hasComments);
            duetSwitch.setChecked(draft.allowDuet);
            ctaLabel.setText(draft.ctaLabel);
            ctaLink.setText(draft.ctaLink);
            form.location = draft.location;
            form.latitude = draft.latitude;
            form.longitude = draft.longitude;
        }
        TextView location = findViewById(R.id.upload_location);
        // The location text is only replaced when a place is known; otherwise the layout's own
        // text stays.
        if (form.location != null) location.setText(form.location);
        location.setVisibility(getResources().getBoolean(R.bool.locations_enabled) ? View.VISIBLE : View.GONE);
        location.setOnClickListener(new PlaceSearchClickListener(this));
        TextInputLayout descriptionLayout = findViewById(R.id.upload_description_layout);
        TextInputLayout ctaLinkLayout = findViewById(R.id.upload_cta_link_layout);
        // A key missing from the map gives null, which clears that field's error. Only a "video"
        // message is shown as a toast.
        form.errors.observe(this, errors -> {
            descriptionLayout.setError(errors.get("description"));
            ctaLinkLayout.setError(errors.get("cta_link"));
            if (errors.containsKey("video")) Toast.makeText(this, errors.get("video"), Toast.LENGTH_SHORT).show();
        });

        View delete = findViewById(R.id.upload_delete);
        // Deleting only applies to a reopened draft.
        delete.setVisibility(draft != null ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new DeleteDraftClickListener(this));
        findViewById(R.id.upload_submit).setOnClickListener(v -> submit());
    }

    /** A frame of the video as JPEG in the cache, or null when none can be read. */
    private String saveScreenshot() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video);
            // Takes the frame at time 0 as the thumbnail; a null frame means no screenshot.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) return null;
            // The timestamp in the name gives each call its own cache file.
            File file = new File(getCacheDir(), "screenshot-" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            // release itself can throw, so it gets its own catch so that the result above is not
            // lost.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public String language() {
        // Relies on language_codes and language_names having the same length and order.
        return languages[((Spinner) findViewById(R.id.upload_language)).getSelectedItemPosition()];
    }

    /** Keeps the form as a draft when the draft switch is on; else uploads it, once agreed. */
    public void submit() {
        // Saving a draft needs no agreement to the terms; only the upload does.
        if (form.draftEnabled) {
            // A reopened draft is reused, so its id is kept; a new Draft starts with id 0.
            Draft saved = draft != null ? draft : new Draft();
            saved.video = video;
            saved.screenshot = screenshot;
            saved.description = form.description;
            saved.language = language();
            saved.isPrivate = form.isPrivate;
            saved.hasComments = form.hasComments;
            saved.allowDuet = form.allowDuet;
            saved.ctaLabel = form.ctaLabel.getValue();
            saved.ctaLink = form.ctaLink;
            saved.location = form.location;
            saved.latitude = form.latitude;
            saved.longitude = form.longitude;
            // A song of 0 is stored as null in the nullable song_id column.
            saved.songId = song == 0 ? null : song;
            MainApplication.handlerRegistry.get(ClientDatabase.class).getDraftDao().insert(saved);
            Toast.makeText(this, R.string.message_draft_saved, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Without agreement nothing is sent and the form stays open.
        if (!form.agreed) {
            Toast.makeText(this, R.string.message_accept_terms, Toast.LENGTH_SHORT).show();
            return;
        }
        KProgressHUD progress = new KProgressHUD(this);
        progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progress.setLabel(getString(R.string.progress_title));
        // The dialog cannot be dismissed by the user; it is handed to ClipUploadCallback together
        // with the activity.
        progress.setCancellable(false);
        progress.show();
        // Each text value goes through text(), so a null value becomes a null body. Booleans are
        // sent as "1" or "0": for example, a private clip sends "1" for the private flag. The
        // duration is in whole seconds.
        MainApplication.handlerRegistry.get(UserService.class).createClip(
                file("video", video, "video/mp4"), file("screenshot", screenshot, "image/jpeg"), null,
                text(song == 0 ? null : String.valueOf(song)), text(form.description), text(language()),
                text(form.isPrivate ? "1" : "0"), text(form.hasComments ? "1" : "0"), text(form.allowDuet ? "1" : "0"),
                text(String.valueOf(duration())), text(form.ctaLabel.getValue()), text(form.ctaLink), text(form.location),
                text(form.latitude == null ? null : String.valueOf(form.latitude)),
                text(form.longitude == null ? null : String.valueOf(form.longitude)))
                .enqueue(new ClipUploadCallback(this, progress));
    }

    /** Seconds, 0 when the video cannot be read. */
    private long duration() {
        // Reads the duration metadata, which is in milliseconds, and divides by 1000 with
        // truncation: 12999 ms gives 12.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A value that cannot be parsed throws NumberFormatException, a RuntimeException, so
            // it gives 0.
            return ms == null ? 0 : Long.parseLong(ms) / 1000;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static MultipartBody.Part file(String name, String path, String type) {
        // A null path gives a null part, for example when no screenshot could be saved.
        if (path == null) return null;
        File file = new File(path);
        // The part takes the file's own name and is sent with the given media type.
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(file, MediaType.parse(type)));
    }

    private static RequestBody text(String value) {
        // Wraps the value as a plain-text request body, or gives null for a null value.
        return value == null ? null : RequestBody.create(value, MediaType.parse("text/plain"));
    }

    /** The place picked for the clip (request 60604) goes into the form and onto the location button. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled search, leaves the form as it was.
        if (requestCode == 60604 && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            form.location = place.getName();
            form.latitude = place.getLatLng().latitude;
            form.longitude = place.getLatLng().longitude;
            ((TextView) findViewById(R.id.upload_location)).setText(form.location);
        }
    }
}
