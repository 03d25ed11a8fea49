// Stand-in for the app's backend (see Backend): uploading a clip (multipart, the files are kept and
// served under media/) and editing one's own clip.
package backend;

import java.time.Instant;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend.HttpError;
import backend.Backend.Request;
import backend.Backend.Upload;
import backend.Store.Clip;
import backend.Store.User;

final class ClipRoutes {
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

    private ClipRoutes() {
    }

    static void register(ProfileRoutes.Router router, Store store) {
        router.route("POST", "clips", r -> create(r, store));
        router.route("PUT", "clips/{id}", r -> update(r, store));
    }

    /** A video file is required; the screenshot and preview files are kept when sent. */
    private static Object create(Request r, Store store) {
        User me = r.auth();
        Upload video = r.files.get("video");
        if (video == null || video.bytes().length == 0) throw HttpError.invalid("video", "The video field is required.");
        Clip c = new Clip();
        c.id = store.clips.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        c.userId = me.id;
        c.video = keep(store, c.id, "video", video, "mp4");
        c.screenshot = keep(store, c.id, "screenshot", r.files.get("screenshot"), "jpg");
        c.preview = keep(store, c.id, "preview", r.files.get("preview"), "gif");
        Long song = r.number("song");
        c.songId = song == null || song == 0 ? null : song.intValue();
        if (c.songId != null && !store.songs.containsKey(c.songId)) throw HttpError.invalid("song", "The selected song is invalid.");
        Long duration = r.number("duration");
        c.duration = duration == null ? 0 : duration.intValue();
        c.createdAt = Instant.now();
        fill(r, store, c);
        store.clips.put(c.id, c);
        return Store.single(store.clip(c, me));
    }

    /** Only the author may edit; the same fields and rules as the upload. */
    private static Object update(Request r, Store store) {
        User me = r.auth();
        Clip c = store.clips.get(r.var(0));
        if (c == null || !store.canSee(c, me)) throw new HttpError(404, "Not found.");
        if (c.userId != me.id) throw new HttpError(403, "This action is unauthorized.");
        Clip edited = new Clip();
        fill(r, store, edited);
        c.description = edited.description;
        c.language = edited.language;
        c.isPrivate = edited.isPrivate;
        c.comments = edited.comments;
        c.duet = edited.duet;
        c.ctaLabel = edited.ctaLabel;
        c.ctaLink = edited.ctaLink;
        c.location = edited.location;
        c.latitude = edited.latitude;
        c.longitude = edited.longitude;
        c.hashtags.clear();
        c.hashtags.addAll(edited.hashtags);
        return Store.single(store.clip(c, me));
    }

    /** Checks and copies the text fields; the #hashtags in the description become the clip's hashtags. */
    private static void fill(Request r, Store store, Clip c) {
        c.description = r.text("description");
        if (c.description != null && c.description.length() > 300) throw HttpError.invalid("description", "The description may not be greater than 300 characters.");
        c.language = r.text("language");
        if (c.language == null) throw HttpError.invalid("language", "The language field is required.");
        c.isPrivate = r.flag("private");
        c.comments = r.flag("comments");
        c.duet = r.flag("duet");
        c.ctaLabel = r.text("cta_label");
        c.ctaLink = r.text("cta_link");
        if (c.ctaLabel != null && (c.ctaLink == null || !c.ctaLink.matches("https?://\\S+"))) throw HttpError.invalid("cta_link", "The cta link must be a valid URL.");
        if (c.ctaLabel == null) c.ctaLink = null;
        c.location = r.text("location");
        c.latitude = decimal(r, "latitude");
        c.longitude = decimal(r, "longitude");
        if (c.description != null) {
            Matcher m = HASHTAG.matcher(c.description);
            while (m.find()) {
                String tag = store.hashtag(m.group(1)).name();
                if (!c.hashtags.contains(tag)) c.hashtags.add(tag);
            }
        }
    }

    private static Double decimal(Request r, String name) {
        String v = r.text(name);
        if (v == null) return null;
        try {
            return Double.valueOf(v);
        } catch (NumberFormatException e) {
            throw HttpError.invalid(name, "The " + name + " must be a number.");
        }
    }

    /** Stores the file's bytes under media/clipID-KIND.EXT and returns that path, or null when not sent. */
    private static String keep(Store store, int id, String kind, Upload file, String ext) {
        if (file == null || file.bytes().length == 0) return null;
        String name = "clip" + id + "-" + kind + "." + ext;
        store.media.put(name, file.bytes());
        return "media/" + name;
    }
}
