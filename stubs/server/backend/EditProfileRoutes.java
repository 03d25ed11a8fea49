// Stand-in for the app's backend (see Backend): the signed-in user edits their own profile (fields,
// photo, social links, payout settings) and removes their photo.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend.HttpError;
import backend.Backend.Request;
import backend.Store.User;

final class EditProfileRoutes {
    static final List<String> LINKS = List.of("facebook", "instagram", "linkedin", "snapchat", "tiktok", "twitter", "youtube");
    static final List<String> PAYOUT_MODES = List.of("paypal", "upi");
    private static final AtomicInteger uploads = new AtomicInteger();

    private EditProfileRoutes() {
    }

    static void register(ProfileRoutes.Router router, Store store) {
        router.route("POST", "profile", r -> update(r, store));
        router.route("DELETE", "profile/photo", r -> deletePhoto(r, store));
    }

    /**
     * Every field the request carries replaces the stored one (empty = cleared); an absent field
     * stays. All fields are checked first: any error answers 422 with every field's message and
     * changes nothing.
     */
    private static Object update(Request r, Store store) {
        User me = r.auth();
        Map<String, String> errors = new LinkedHashMap<>();
        String username = r.text("username"), name = r.text("name"), email = r.text("email");
        if (r.param("username") != null) {
            if (username == null) errors.put("username", "The username field is required.");
            else if (!username.matches("[A-Za-z0-9_.]{3,30}")) errors.put("username", "The username must be 3 to 30 letters, numbers, dots or underscores.");
            else if (store.users.values().stream().anyMatch(u -> u.id != me.id && username.equalsIgnoreCase(u.username))) errors.put("username", "The username has already been taken.");
        }
        if (r.param("name") != null && name == null) errors.put("name", "The name field is required.");
        if (name != null && name.length() > 100) errors.put("name", "The name may not be greater than 100 characters.");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.put("email", "The email must be a valid email address.");
        else if (email != null && store.users.values().stream().anyMatch(u -> u.id != me.id && email.equalsIgnoreCase(u.email))) errors.put("email", "The email has already been taken.");
        if (r.text("bio") != null && r.text("bio").length() > 300) errors.put("bio", "The bio may not be greater than 300 characters.");
        Double latitude = coordinate(r, "latitude", 90, errors), longitude = coordinate(r, "longitude", 180, errors);
        String mode = r.text("redemption_mode"), address = r.text("redemption_address");
        if (mode != null && !PAYOUT_MODES.contains(mode)) errors.put("redemption_mode", "The selected redemption mode is invalid.");
        else if (mode != null && address == null) errors.put("redemption_address", "The redemption address is required for this payout mode.");
        if (!errors.isEmpty()) {
            HttpError e = new HttpError(422, errors.values().iterator().next());
            ObjectNode fields = e.body.putObject("errors");
            errors.forEach((field, message) -> fields.putArray(field).add(message));
            throw e;
        }

        if (r.param("username") != null) me.username = username;
        if (r.param("name") != null) me.name = name;
        if (r.param("email") != null) me.email = email == null ? null : email.toLowerCase();
        if (r.param("phone") != null) me.phone = r.text("phone");
        if (r.param("bio") != null) me.bio = r.text("bio");
        if (r.param("location") != null) {
            me.location = r.text("location");
            me.latitude = me.location == null ? null : latitude;
            me.longitude = me.location == null ? null : longitude;
        }
        if (r.param("redemption_mode") != null) {
            me.redemptionMode = mode;
            me.redemptionAddress = mode == null ? null : address;
        }
        ArrayNode links = Store.JSON.createArrayNode();
        for (String type : LINKS) {
            String url = r.param("links[" + type + "]") != null ? r.text("links[" + type + "]") : existing(me, type);
            if (url != null) links.addObject().put("type", type).put("url", url);
        }
        me.links = links;
        Backend.Upload photo = r.files.get("photo");
        if (photo != null && photo.bytes().length > 0) {
            String file = "photo-" + me.id + "-" + uploads.incrementAndGet() + (photo.filename().toLowerCase().endsWith(".png") ? ".png" : ".jpg");
            store.media.put(file, photo.bytes());
            me.photo = "media/" + file;
        }
        return Store.single(store.user(me, me));
    }

    private static Double coordinate(Request r, String field, double limit, Map<String, String> errors) {
        String v = r.text(field);
        try {
            Double d = v == null ? null : Double.valueOf(v);
            if (d != null && Math.abs(d) > limit) errors.put(field, "The " + field + " must be between -" + (int) limit + " and " + (int) limit + ".");
            return d;
        } catch (NumberFormatException e) {
            errors.put(field, "The " + field + " must be a number.");
            return null;
        }
    }

    private static String existing(User u, String type) {
        if (u.links != null) {
            for (JsonNode link : u.links) {
                if (type.equals(link.path("type").asText())) return link.path("url").asText(null);
            }
        }
        return null;
    }

    private static Object deletePhoto(Request r, Store store) {
        User me = r.auth();
        if (me.photo != null && me.photo.startsWith("media/photo-")) store.media.remove(me.photo.substring("media/".length()));
        me.photo = null;
        return Store.single(store.user(me, me));
    }
}
