// Stand-in for the app's backend (see Backend): the in-memory data the server works on, loaded from
// seed.json at start, the visibility and count rules, and the snake_case JSON the app reads.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

final class Store {
    static final ObjectMapper JSON = new ObjectMapper();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    static final class User {
        int id;
        String username, name, email, phone, bio, photo, location, redemptionMode, redemptionAddress;
        /** Provider plus token for Firebase / Google / Facebook sign-in, e.g. "google:abc". */
        String identity;
        Double latitude, longitude;
        boolean verified, disabled;
        /** Credits in the wallet, spent on gifts. */
        int credits;
        JsonNode links, level;
        Instant createdAt;
        final Set<Integer> following = new LinkedHashSet<>();
        final Set<Integer> blocking = new LinkedHashSet<>();
    }

    static final class Clip {
        int id, userId, duration;
        Integer songId;
        String video, screenshot, preview, description, language, ctaLabel, ctaLink, location;
        Double latitude, longitude;
        boolean isPrivate, comments, duet;
        long views;
        Instant createdAt;
        final List<Integer> sections = new ArrayList<>();
        final List<String> hashtags = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> saves = new LinkedHashSet<>();
    }

    static final class Song {
        int id, duration;
        String title, album, artist, audio, cover, details;
        final List<Integer> sections = new ArrayList<>();
    }

    record Section(int id, String name) {}
    record Hashtag(int id, String name) {}
    record Comment(int id, int clipId, int userId, String text, Instant createdAt) {}
    record Report(int userId, String subjectType, int subjectId, String reason, String message, Instant createdAt) {}
    /** A request for the verified badge with its document (kind: pdf, png or jpg). */
    record Verification(int userId, String kind, byte[] document, boolean business, Instant createdAt) {}
    /** A credit pack; one with a Play product id is sold through Google Play, the others on the web payment page. */
    record Credit(int id, String title, int value, String price, String playStoreProductId) {}
    /** A gift item: price in credits, value in cents paid out per unit, the fewest units that can be redeemed. */
    record Item(int id, String name, String image, int price, int value, int minimum) {}
    /** Units of an item one user sent another; redemption is the redemption that paid them out, null until then. */
    static final class Gift {
        int from, to, item, quantity;
        Integer redemption;
        Instant createdAt;
    }
    /** A payout of redeemed gifts, in cents, to the mode and address the user had set. */
    record Redemption(int id, int userId, int cents, String status, String mode, String address, Instant createdAt) {}
    /** A web payment for a credit pack, started by wallet/recharge; it credits the wallet once, when its page is completed. */
    static final class Payment {
        int userId, creditId;
        boolean paid;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Clip> clips = new LinkedHashMap<>();
    final Map<Integer, Song> songs = new LinkedHashMap<>();
    final List<Section> clipSections = new ArrayList<>();
    final List<Section> songSections = new ArrayList<>();
    final List<Hashtag> hashtags = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<JsonNode> advertisements = new ArrayList<>();
    final List<JsonNode> promotions = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final List<Verification> verifications = new ArrayList<>();
    /** Discover challenges, news articles and their sections (see DiscoverRoutes). */
    final List<JsonNode> challenges = new ArrayList<>();
    final List<JsonNode> articles = new ArrayList<>();
    final List<Section> articleSections = new ArrayList<>();
    /** Notifications, conversations and stickers (ChatRoutes). */
    final ChatStore chat = new ChatStore();
    final List<Credit> credits = new ArrayList<>();
    final List<Item> items = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<Redemption> redemptions = new ArrayList<>();
    /** Payment token (in the payment page's url) -> payment. */
    final Map<String, Payment> payments = new HashMap<>();
    /** Bearer token -> user id. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** "email:a@b.c" or "phone:+15550001" -> the pending 6-digit code. */
    final Map<String, String> otps = new HashMap<>();
    /** "clip1.mp4" -> bytes served under media/. */
    final Map<String, byte[]> media = new HashMap<>();
    /** The server's own url, "http://127.0.0.1:PORT/api/", put before relative media paths. */
    String base = "";

    // ---- seed ----

    static Store load(File seed) {
        JsonNode root;
        try {
            root = JSON.readTree(seed);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + seed.getAbsolutePath(), e);
        }
        Store s = new Store();
        for (JsonNode n : root.path("users")) {
            User u = new User();
            u.id = n.path("id").asInt();
            u.username = text(n, "username");
            u.name = text(n, "name");
            u.email = text(n, "email");
            u.phone = text(n, "phone");
            u.identity = text(n, "identity");
            u.bio = text(n, "bio");
            u.photo = s.media(text(n, "photo"));
            u.location = text(n, "location");
            u.verified = n.path("verified").asBoolean();
            u.links = n.has("links") ? n.get("links") : JSON.createArrayNode();
            u.level = n.get("level");
            u.createdAt = instant(n);
            n.path("following").forEach(f -> u.following.add(f.asInt()));
            s.users.put(u.id, u);
        }
        for (JsonNode n : root.path("clip_sections")) s.clipSections.add(new Section(n.path("id").asInt(), text(n, "name")));
        for (JsonNode n : root.path("song_sections")) s.songSections.add(new Section(n.path("id").asInt(), text(n, "name")));
        for (JsonNode n : root.path("hashtags")) s.hashtag(n.asText());
        for (JsonNode n : root.path("songs")) {
            Song g = new Song();
            g.id = n.path("id").asInt();
            g.title = text(n, "title");
            g.album = text(n, "album");
            g.artist = text(n, "artist");
            g.audio = s.media(text(n, "audio"));
            g.cover = s.media(text(n, "cover"));
            g.details = text(n, "details");
            g.duration = n.path("duration").asInt();
            n.path("sections").forEach(x -> g.sections.add(x.asInt()));
            s.songs.put(g.id, g);
        }
        for (JsonNode n : root.path("clips")) {
            Clip c = new Clip();
            c.id = n.path("id").asInt();
            c.userId = n.path("user").asInt();
            c.songId = n.hasNonNull("song") ? n.get("song").asInt() : null;
            c.video = s.media(text(n, "video"));
            c.screenshot = s.media(text(n, "screenshot"));
            c.preview = s.media(text(n, "preview"));
            c.description = text(n, "description");
            c.language = text(n, "language");
            c.isPrivate = n.path("private").asBoolean();
            c.comments = n.path("comments").asBoolean(true);
            c.duet = n.path("duet").asBoolean(true);
            c.duration = n.path("duration").asInt();
            c.ctaLabel = text(n, "cta_label");
            c.ctaLink = text(n, "cta_link");
            c.views = n.path("views_count").asLong();
            c.createdAt = instant(n);
            n.path("sections").forEach(x -> c.sections.add(x.asInt()));
            n.path("hashtags").forEach(x -> c.hashtags.add(s.hashtag(x.asText()).name()));
            n.path("likes").forEach(x -> c.likes.add(x.asInt()));
            n.path("saves").forEach(x -> c.saves.add(x.asInt()));
            s.clips.put(c.id, c);
        }
        for (JsonNode n : root.path("comments")) {
            s.comments.add(new Comment(n.path("id").asInt(), n.path("clip").asInt(), n.path("user").asInt(), text(n, "text"), instant(n)));
        }
        root.path("advertisements").forEach(s.advertisements::add);
        for (JsonNode n : root.path("challenges")) s.challenges.add(((ObjectNode) n).put("image", s.media(text(n, "image"))));
        for (JsonNode n : root.path("articles")) s.articles.add(((ObjectNode) n).put("image", s.media(text(n, "image"))));
        for (JsonNode n : root.path("article_sections")) s.articleSections.add(new Section(n.path("id").asInt(), text(n, "name")));
        s.chat.load(root, s);
        root.path("promotions").forEach(n -> s.promotions.add(((ObjectNode) n).put("image", s.media(text(n, "image")))));
        for (JsonNode n : root.path("credits")) {
            s.credits.add(new Credit(n.path("id").asInt(), text(n, "title"), n.path("value").asInt(), text(n, "price"), text(n, "play_store_product_id")));
        }
        for (JsonNode n : root.path("items")) {
            s.items.add(new Item(n.path("id").asInt(), text(n, "name"), s.media(text(n, "image")), n.path("price").asInt(), n.path("value").asInt(), n.path("minimum").asInt()));
        }
        for (JsonNode n : root.path("wallets")) {
            User u = s.users.get(n.path("user").asInt());
            if (u != null) u.credits = n.path("credits").asInt();
        }
        for (JsonNode n : root.path("gifts")) {
            Gift g = new Gift();
            g.from = n.path("from").asInt();
            g.to = n.path("to").asInt();
            g.item = n.path("item").asInt();
            g.quantity = n.path("quantity").asInt();
            g.createdAt = instant(n);
            s.gifts.add(g);
        }
        return s;
    }

    private static String text(JsonNode n, String key) {
        return n.hasNonNull(key) ? n.get(key).asText() : null;
    }

    private static Instant instant(JsonNode n) {
        return n.hasNonNull("created_at") ? Instant.parse(n.get("created_at").asText()) : Instant.now();
    }

    /** Registers a relative "media/NAME" path as a placeholder file and returns the path unchanged. */
    String media(String path) {
        if (path != null && path.startsWith("media/")) {
            String name = path.substring("media/".length());
            media.computeIfAbsent(name, Store::placeholder);
        }
        return path;
    }

    /** Tiny bytes of the file's kind: a real PNG for images, an MP4 'ftyp' box, an ID3 header. */
    static byte[] placeholder(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(name.hashCode() & 0xFFFFFF).getRGB();
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, lower.endsWith(".png") ? "png" : "jpg", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        }
        if (lower.endsWith(".mp4")) {
            return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        }
        return new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0};
    }

    /** The hashtag of that name (without '#', lower case), added when new. */
    Hashtag hashtag(String name) {
        String clean = name.replaceFirst("^#", "").toLowerCase();
        for (Hashtag h : hashtags) if (h.name().equals(clean)) return h;
        Hashtag h = new Hashtag(hashtags.size() + 1, clean);
        hashtags.add(h);
        return h;
    }

    int nextUserId() {
        return users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
    }

    // ---- rules ----

    User active(int id) {
        User u = users.get(id);
        return u == null || u.disabled ? null : u;
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : active(id);
    }

    /** Either of the two blocks the other. */
    static boolean blockedBetween(User a, User b) {
        return a != null && b != null && (a.blocking.contains(b.id) || b.blocking.contains(a.id));
    }

    /** The viewer (null when signed out) sees public clips of active users that no block separates,
     *  and their own private clips. */
    boolean canSee(Clip c, User viewer) {
        User owner = active(c.userId);
        if (owner == null || blockedBetween(owner, viewer)) return false;
        return !c.isPrivate || (viewer != null && viewer.id == owner.id);
    }

    int followersCount(User u) {
        return (int) users.values().stream().filter(o -> !o.disabled && o.following.contains(u.id)).count();
    }

    // ---- JSON ----

    String abs(String path) {
        return path == null || path.startsWith("http://") || path.startsWith("https://") ? path : base + path;
    }

    ObjectNode user(User u, User viewer) {
        boolean me = viewer != null && viewer.id == u.id;
        List<Clip> own = clips.values().stream().filter(c -> c.userId == u.id).toList();
        ObjectNode o = JSON.createObjectNode();
        o.put("id", u.id);
        o.put("username", u.username);
        o.put("name", u.name);
        o.put("email", me ? u.email : null);
        o.put("phone", me ? u.phone : null);
        o.put("bio", u.bio);
        o.put("photo", abs(u.photo));
        o.put("location", u.location);
        o.put("latitude", u.latitude);
        o.put("longitude", u.longitude);
        o.put("verified", u.verified);
        o.put("me", me);
        o.put("followed", viewer != null && viewer.following.contains(u.id));
        // As ProfileFragment.startChat reads them: blocked = this user blocks the viewer,
        // blocking = the viewer blocks this user (and may unblock).
        o.put("blocked", viewer != null && u.blocking.contains(viewer.id));
        o.put("blocking", viewer != null && viewer.blocking.contains(u.id));
        o.put("followers_count", followersCount(u));
        o.put("followed_count", (int) u.following.stream().filter(id -> active(id) != null).count());
        o.put("likes_count", own.stream().mapToInt(c -> c.likes.size()).sum());
        o.put("views_count", own.stream().mapToLong(c -> c.views).sum());
        o.put("clips_count", own.stream().filter(c -> canSee(c, viewer)).count());
        o.set("links", u.links == null ? JSON.createArrayNode() : u.links.deepCopy());
        o.set("level", u.level == null ? null : u.level.deepCopy());
        o.put("redemption_mode", me ? u.redemptionMode : null);
        o.put("redemption_address", me ? u.redemptionAddress : null);
        o.put("created_at", ISO.format(u.createdAt));
        return o;
    }

    ObjectNode clip(Clip c, User viewer) {
        ObjectNode o = JSON.createObjectNode();
        o.put("id", c.id);
        o.set("user", user(users.get(c.userId), viewer));
        o.put("video", abs(c.video));
        o.put("screenshot", abs(c.screenshot));
        o.put("preview", abs(c.preview));
        o.put("description", c.description);
        o.put("language", c.language);
        o.put("private", c.isPrivate);
        o.put("comments", c.comments);
        o.put("duet", c.duet);
        o.put("duration", c.duration);
        o.put("cta_label", c.ctaLabel);
        o.put("cta_link", c.ctaLink);
        o.put("location", c.location);
        o.put("latitude", c.latitude);
        o.put("longitude", c.longitude);
        o.put("likes_count", c.likes.size());
        o.put("comments_count", comments.stream().filter(m -> m.clipId() == c.id).count());
        o.put("views_count", c.views);
        o.put("liked", viewer != null && c.likes.contains(viewer.id));
        o.put("saved", viewer != null && c.saves.contains(viewer.id));
        Song song = c.songId == null ? null : songs.get(c.songId);
        o.set("song", song == null ? null : song(song));
        ArrayNode sections = o.putArray("sections");
        for (Section s : clipSections) if (c.sections.contains(s.id())) sections.add(section(s));
        ArrayNode tags = o.putArray("hashtags");
        c.hashtags.forEach(tags::add);
        o.put("created_at", ISO.format(c.createdAt));
        return o;
    }

    ObjectNode song(Song g) {
        ObjectNode o = JSON.createObjectNode();
        o.put("id", g.id);
        o.put("title", g.title);
        o.put("album", g.album);
        o.put("artist", g.artist);
        o.put("audio", abs(g.audio));
        o.put("cover", abs(g.cover));
        o.put("details", g.details);
        o.put("duration", g.duration);
        ArrayNode sections = o.putArray("sections");
        for (Section s : songSections) if (g.sections.contains(s.id())) sections.add(section(s));
        return o;
    }

    static ObjectNode section(Section s) {
        return JSON.createObjectNode().put("id", s.id()).put("name", s.name());
    }

    ObjectNode hashtag(Hashtag h) {
        long count = clips.values().stream().filter(c -> canSee(c, null) && c.hashtags.contains(h.name())).count();
        return JSON.createObjectNode().put("id", h.id()).put("name", h.name()).put("clips", count);
    }

    static ObjectNode single(JsonNode data) {
        ObjectNode o = JSON.createObjectNode();
        o.set("data", data);
        return o;
    }

    /** One page (numbered from 1) of the items: {"data":[...],"current_page":N,"last_page":M}. */
    static <T> ObjectNode page(List<T> items, int page, int count, Function<T, JsonNode> view) {
        int size = Math.max(1, count);
        int last = Math.max(1, (items.size() + size - 1) / size);
        int from = Math.min(items.size(), (Math.max(1, page) - 1) * size);
        ObjectNode o = JSON.createObjectNode();
        ArrayNode data = o.putArray("data");
        items.subList(from, Math.min(items.size(), from + size)).forEach(t -> data.add(Objects.requireNonNull(view.apply(t))));
        o.put("current_page", Math.max(1, page));
        o.put("last_page", last);
        return o;
    }
}
