// Stand-in for the app's backend (see Backend): reports of users, clips and comments, and requests
// for the verified badge.
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;

import backend.Backend.HttpError;
import backend.Backend.Request;
import backend.Store.User;

final class ProfileRoutes {
    interface Router {
        void route(String method, String path, Backend.Handler handler);
    }

    private ProfileRoutes() {
    }

    static void register(Router router, Store store) {
        router.route("POST", "reports", r -> report(r, store));
        router.route("POST", "verifications", r -> verification(r, store));
    }

    /** subject_type user / clip / comment with the id of one that exists; a reason; message optional. Once per subject. */
    private static Object report(Request r, Store store) {
        User me = r.auth();
        String type = r.text("subject_type");
        Long id = r.number("subject_id");
        if (type == null || !type.matches("user|clip|comment")) throw HttpError.invalid("subject_type", "The selected subject type is invalid.");
        boolean exists = id != null && switch (type) {
            case "user" -> store.active(id.intValue()) != null;
            case "clip" -> store.clips.containsKey(id.intValue()) && store.canSee(store.clips.get(id.intValue()), me);
            default -> store.comments.stream().anyMatch(c -> c.id() == id);
        };
        if (!exists) throw HttpError.invalid("subject_id", "The selected subject id is invalid.");
        String reason = r.text("reason");
        if (reason == null) throw HttpError.invalid("reason", "The reason field is required.");
        if (reason.length() > 255) throw HttpError.invalid("reason", "The reason may not be greater than 255 characters.");
        String message = r.text("message");
        if (message != null && message.length() > 1000) throw HttpError.invalid("message", "The message may not be greater than 1000 characters.");
        if (store.reports.stream().anyMatch(x -> x.userId() == me.id && x.subjectType().equals(type) && x.subjectId() == id)) {
            throw HttpError.invalid("subject_id", "You have already reported this.");
        }
        store.reports.add(new Store.Report(me.id, type, id.intValue(), reason, message, Instant.now()));
        return message("Report submitted.");
    }

    /** A PDF, PNG or JPEG document (judged by its bytes) and the business flag; one open request per user. */
    private static Object verification(Request r, Store store) {
        User me = r.auth();
        Backend.Upload document = r.files.get("document");
        if (document == null || document.bytes().length == 0) throw HttpError.invalid("document", "The document field is required.");
        String ext = kind(document.bytes());
        if (ext == null) throw HttpError.invalid("document", "The document must be a file of type: pdf, png, jpeg.");
        if (me.verified) throw HttpError.invalid("document", "Your account is already verified.");
        if (store.verifications.stream().anyMatch(v -> v.userId() == me.id)) {
            throw HttpError.invalid("document", "Your earlier request is still being reviewed.");
        }
        store.verifications.add(new Store.Verification(me.id, ext, document.bytes(), r.flag("business"), Instant.now()));
        return message("Verification requested.");
    }

    /** pdf, png or jpg from the file's first bytes; null for anything else. */
    private static String kind(byte[] b) {
        if (b.length >= 4 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F') return "pdf";
        if (b.length >= 4 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length >= 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) return "jpg";
        return null;
    }

    private static ObjectNode message(String text) {
        return Store.JSON.createObjectNode().put("message", text);
    }
}
