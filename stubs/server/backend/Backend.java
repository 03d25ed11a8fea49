// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that does the real work of the
// endpoints in app/api/UserService.java on the in-memory data of Store (seeded from seed.json).
// All endpoints live under /api/. Requests carry "Authorization: Bearer <token>"; tokens come from
// the login endpoints. OTP codes are printed to stdout instead of being mailed or texted.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import backend.Store.Clip;
import backend.Store.User;

public final class Backend {
    static final int PAGE_SIZE = 15;

    /** An answer other than 200: its status and JSON body. */
    static final class HttpError extends RuntimeException {
        final int status;
        final ObjectNode body;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
            this.body = Store.JSON.createObjectNode().put("message", message);
        }

        /** 422 with {"message":..., "errors":{field:[message]}}. */
        static HttpError invalid(String field, String message) {
            HttpError e = new HttpError(422, message);
            e.body.putObject("errors").putArray(field).add(message);
            return e;
        }
    }

    /** Raw bytes (media files) instead of JSON. */
    record Raw(byte[] bytes, String type) {}

    interface Handler {
        Object handle(Request r);
    }

    record Route(String method, Pattern pattern, Handler handler) {}

    /** A file part of a multipart request. */
    record Upload(String filename, String type, byte[] bytes) {}

    /** One request: path variables, query and form fields (a name may repeat; multipart text parts
     *  too), the files of a multipart body, the caller if signed in. */
    final class Request {
        final List<String> vars = new ArrayList<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        User user;

        String param(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> params(String name) {
            return params.getOrDefault(name, List.of());
        }

        /** Trimmed value, null when missing or blank. */
        String text(String name) {
            String v = param(name);
            return v == null || v.isBlank() ? null : v.trim();
        }

        boolean flag(String name) {
            String v = param(name);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        Long number(String name) {
            String v = text(name);
            if (v == null) return null;
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw HttpError.invalid(name, "The " + name + " must be a number.");
            }
        }

        /** A number where 0 (what the app sends for "none") also means missing. */
        Integer id(String name) {
            Long v = number(name);
            return v == null || v == 0 ? null : v.intValue();
        }

        /** Every value of a repeated numeric field such as sections[]. */
        Set<Integer> ints(String name) {
            Set<Integer> out = new HashSet<>();
            for (String v : params(name)) {
                try {
                    out.add(Integer.valueOf(v.trim()));
                } catch (NumberFormatException e) {
                    throw HttpError.invalid(name, "The " + name + " must be numbers.");
                }
            }
            return out;
        }

        int page() {
            Long v = number("page");
            return v == null || v < 1 ? 1 : v.intValue();
        }

        int count() {
            Long v = number("count");
            return v == null || v < 1 ? PAGE_SIZE : (int) Math.min(v, 100);
        }

        int var(int i) {
            return Integer.parseInt(vars.get(i));
        }

        User auth() {
            if (user == null) throw new HttpError(401, "Unauthenticated.");
            return user;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private Backend(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        routes();
    }

    /** Loads the seed (system property backend.seed, else stubs/server/seed.json) and starts; port 0 = any free port. */
    public static Backend start(int port) {
        String seed = System.getProperty("backend.seed", "stubs/server/seed.json");
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            Backend backend = new Backend(server, executor, Store.load(new File(seed)));
            backend.store.base = backend.url();
            server.createContext("/api/", backend::exchange);
            server.setExecutor(executor);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend listening at " + backend.url());
    }

    // ---- routes ----

    void route(String method, String path, Handler handler) {
        String regex = path.replace("{id}", "(\\d+)").replaceAll("\\{\\w+}", "([^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void routes() {
        route("POST", "login/email/otp", this::emailOtp);
        route("POST", "login/email", this::emailLogin);
        route("POST", "login/phone/otp", this::phoneOtp);
        route("POST", "login/phone", this::phoneLogin);
        for (String provider : List.of("firebase", "google", "facebook")) {
            route("POST", "login/" + provider, r -> providerLogin(r, provider));
        }

        route("GET", "profile", r -> Store.single(store.user(r.auth(), r.user)));
        route("DELETE", "profile", this::deleteProfile);
        route("GET", "users", this::searchUsers);
        route("GET", "users/{id}", r -> Store.single(store.user(user(r.var(0)), r.user)));
        route("GET", "users/{username}/find", this::findUser);
        route("GET", "suggestions", this::suggestions);
        route("GET", "users/{id}/followers", this::followers);
        route("POST", "users/{id}/followers", r -> follow(r, true));
        route("DELETE", "users/{id}/followers", r -> follow(r, false));
        route("POST", "users/{id}/blocked", r -> block(r, true));
        route("DELETE", "users/{id}/blocked", r -> block(r, false));

        route("GET", "clips", this::searchClips);
        route("GET", "clips/sections", r -> Store.page(named(store.clipSections, r), r.page(), r.count(), Store::section));
        route("GET", "clips/{id}", r -> {
            Clip c = clip(r.var(0), r.user);
            c.views++;  // the clip page asks for its clip once each time it is watched
            return Store.single(store.clip(c, r.user));
        });
        route("DELETE", "clips/{id}", this::deleteClip);
        route("POST", "clips/{id}/likes", r -> mark(r, c -> c.likes, true));
        route("DELETE", "clips/{id}/likes", r -> mark(r, c -> c.likes, false));
        route("POST", "clips/{id}/saves", r -> mark(r, c -> c.saves, true));
        route("DELETE", "clips/{id}/saves", r -> mark(r, c -> c.saves, false));

        route("GET", "hashtags", this::searchHashtags);
        route("GET", "songs", this::searchSongs);
        route("GET", "songs/sections", r -> Store.page(named(store.songSections, r), r.page(), r.count(), Store::section));
        route("GET", "songs/{id}", r -> Store.single(store.song(song(r.var(0)))));

        AdRoutes.register(this::route, store);
        route("GET", "promotions", this::promotions);
        route("GET", "media/{name}", this::media);
        ProfileRoutes.register(this::route, store);
        DiscoverRoutes.register(this::route, store);
        ClipRoutes.register(this::route, store);
        CommentsRoutes.register(this::route, store);
        ChatRoutes.register(this, store);
        EditProfileRoutes.register(this::route, store);
        WalletRoutes.register(this::route, store);
        MediaRoutes.register(store);
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        try {
            result = dispatch(ex);
        } catch (HttpError e) {
            status = e.status;
            result = e.body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            result = Store.JSON.createObjectNode().put("message", "Server Error.");
        }
        byte[] bytes;
        String type;
        if (result instanceof Raw raw) {
            bytes = raw.bytes();
            type = raw.type();
        } else {
            bytes = Store.JSON.writeValueAsBytes(result);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().substring("/api/".length()).replaceAll("/+$", "");
        String method = ex.getRequestMethod();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(method)) continue;
            Request r = new Request();
            for (int i = 1; i <= m.groupCount(); i++) r.vars.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) parseForm(body, r.params);
            else if (contentType.startsWith("multipart/form-data")) parseMultipart(contentType, raw, r);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (store) {
                // An unknown token on an endpoint that needs no user is treated as signed out.
                r.user = auth != null && auth.startsWith("Bearer ") ? store.userByToken(auth.substring(7).trim()) : null;
                return route.handler().handle(r);
            }
        }
        throw pathKnown ? new HttpError(405, "Method not allowed.") : new HttpError(404, "Not found.");
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    /** Splits a multipart/form-data body: file parts into r.files, text parts into r.params. */
    private static void parseMultipart(String contentType, byte[] raw, Request r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) return;
        // ISO-8859-1 maps each byte to one char, so the parts keep their bytes.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            if (!part.startsWith("\r\n") || end < 0) continue;  // the preamble and the closing "--"
            String headers = part.substring(2, end);
            byte[] data = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (!name.find()) continue;
            if (file.find()) {
                r.files.put(name.group(1), new Upload(file.group(1), type.find() ? type.group(1) : null, data));
            } else {
                r.params.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- lookups ----

    private User user(int id) {
        User u = store.active(id);
        if (u == null) throw new HttpError(404, "User not found.");
        return u;
    }

    private Clip clip(int id, User viewer) {
        Clip c = store.clips.get(id);
        if (c == null || !store.canSee(c, viewer)) throw new HttpError(404, "Clip not found.");
        return c;
    }

    private Store.Song song(int id) {
        Store.Song g = store.songs.get(id);
        if (g == null) throw new HttpError(404, "Song not found.");
        return g;
    }

    private static boolean contains(String haystack, String needle) {
        return haystack != null && haystack.toLowerCase().contains(needle);
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase();
    }

    static List<Store.Section> named(List<Store.Section> sections, Request r) {
        String q = lower(r.text("q"));
        return sections.stream().filter(s -> q == null || contains(s.name(), q)).toList();
    }

    // ---- login ----

    private String otp(String key, String shown) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        store.otps.put(key, code);
        System.out.println("OTP for " + shown + ": " + code);
        return code;
    }

    private static String email(Request r) {
        String email = lower(r.text("email"));
        if (email == null) throw HttpError.invalid("email", "The email field is required.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw HttpError.invalid("email", "The email must be a valid email address.");
        return email;
    }

    /** "+" and the digits of cc and phone, e.g. "+15550000001". */
    private static String phone(Request r) {
        String cc = r.text("cc") == null ? "" : r.text("cc").replaceAll("\\D", "");
        String phone = r.text("phone") == null ? "" : r.text("phone").replaceAll("\\D", "");
        if (cc.isEmpty()) throw HttpError.invalid("cc", "The cc field is required.");
        if (phone.length() < 4) throw HttpError.invalid("phone", "The phone must be a valid phone number.");
        return "+" + cc + phone;
    }

    private Object emailOtp(Request r) {
        String email = email(r);
        otp("email:" + email, email);
        return exists(store.users.values().stream().anyMatch(u -> email.equalsIgnoreCase(u.email)));
    }

    private Object phoneOtp(Request r) {
        String phone = phone(r);
        otp("phone:" + phone, phone);
        return exists(store.users.values().stream().anyMatch(u -> phone.equals(u.phone)));
    }

    private static ObjectNode exists(boolean exists) {
        return Store.JSON.createObjectNode().put("exists", exists);
    }

    private Object emailLogin(Request r) {
        String email = email(r);
        User u = store.users.values().stream().filter(x -> email.equalsIgnoreCase(x.email)).findFirst().orElse(null);
        return otpLogin(r, "email:" + email, u, n -> n.email = email, email.substring(0, email.indexOf('@')));
    }

    private Object phoneLogin(Request r) {
        String phone = phone(r);
        User u = store.users.values().stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
        return otpLogin(r, "phone:" + phone, u, n -> n.phone = phone, "user");
    }

    /** Checks the code, then signs the user in, creating them (name required) when new. */
    private Object otpLogin(Request r, String key, User existing, java.util.function.Consumer<User> contact, String usernameHint) {
        String otp = r.text("otp");
        if (otp == null) throw HttpError.invalid("otp", "The otp field is required.");
        if (!otp.equals(store.otps.get(key))) throw HttpError.invalid("otp", "The otp is invalid.");
        if (existing == null && r.text("name") == null) throw HttpError.invalid("name", "The name field is required.");
        store.otps.remove(key);
        User u = existing != null ? existing : create(r.text("name"), usernameHint, contact);
        return token(u);
    }

    private Object providerLogin(Request r, String provider) {
        String token = r.text("token");
        if (token == null) throw HttpError.invalid("token", "The token field is required.");
        String identity = provider + ":" + token;
        User u = store.users.values().stream().filter(x -> identity.equals(x.identity)).findFirst()
                .orElseGet(() -> create("New user", "user", n -> n.identity = identity));
        return token(u);
    }

    private User create(String name, String usernameHint, java.util.function.Consumer<User> contact) {
        User u = new User();
        u.id = store.nextUserId();
        u.name = name;
        String base = usernameHint.toLowerCase().replaceAll("[^a-z0-9_.]", "");
        if (base.isEmpty()) base = "user";
        String username = base;
        for (int i = 2; taken(username); i++) username = base + i;
        u.username = username;
        u.links = Store.JSON.createArrayNode();
        u.createdAt = Instant.now();
        contact.accept(u);
        store.users.put(u.id, u);
        return u;
    }

    private boolean taken(String username) {
        return store.users.values().stream().anyMatch(u -> username.equalsIgnoreCase(u.username));
    }

    private Object token(User u) {
        if (u.disabled) throw new HttpError(403, "This account has been disabled.");
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        store.tokens.put(token.toString(), u.id);
        return Store.JSON.createObjectNode().put("token", token.toString());
    }

    // ---- users ----

    private Object deleteProfile(Request r) {
        User me = r.auth();
        me.disabled = true;
        store.tokens.values().removeIf(id -> id == me.id);
        return Store.JSON.createObjectNode().put("message", "Account deleted.");
    }

    private Stream<User> activeUsers() {
        return store.users.values().stream().filter(u -> !u.disabled);
    }

    private Object searchUsers(Request r) {
        String q = lower(r.text("q"));
        List<User> found = activeUsers().filter(u -> q == null || contains(u.username, q) || contains(u.name, q)).toList();
        return Store.page(found, r.page(), r.count(), u -> store.user(u, r.user));
    }

    private Object findUser(Request r) {
        String username = r.vars.get(0);
        User u = activeUsers().filter(x -> username.equalsIgnoreCase(x.username)).findFirst()
                .orElseThrow(() -> new HttpError(404, "User not found."));
        return Store.single(store.user(u, r.user));
    }

    /** Users the caller does not follow (all when signed out), without the caller and blocks, most followed first. */
    private Object suggestions(Request r) {
        User me = r.user;
        List<User> found = activeUsers()
                .filter(u -> me == null || (u.id != me.id && !me.following.contains(u.id) && !Store.blockedBetween(me, u)))
                .sorted(Comparator.comparingInt((User u) -> -store.followersCount(u)).thenComparingInt(u -> u.id))
                .toList();
        return Store.page(found, r.page(), r.count(), u -> store.user(u, me));
    }

    /** following=true: the users {id} follows; otherwise the users following {id}. */
    private Object followers(Request r) {
        User u = user(r.var(0));
        List<User> found = r.flag("following")
                ? u.following.stream().map(store::active).filter(x -> x != null).toList()
                : activeUsers().filter(x -> x.following.contains(u.id)).toList();
        return Store.page(found, r.page(), r.count(), x -> store.user(x, r.user));
    }

    private Object follow(Request r, boolean on) {
        User me = r.auth();
        User u = user(r.var(0));
        if (on) {
            if (u.id == me.id) throw HttpError.invalid("user", "You cannot follow yourself.");
            if (Store.blockedBetween(me, u)) throw new HttpError(403, "This action is unauthorized.");
            if (me.following.add(u.id)) store.chat.notify(u, me, null, "started following you.");
        } else {
            me.following.remove(u.id);
        }
        return Store.single(store.user(u, me));
    }

    /** Blocking also ends the follows both ways. */
    private Object block(Request r, boolean on) {
        User me = r.auth();
        User u = user(r.var(0));
        if (on) {
            if (u.id == me.id) throw HttpError.invalid("user", "You cannot block yourself.");
            me.blocking.add(u.id);
            me.following.remove(u.id);
            u.following.remove(me.id);
        } else {
            me.blocking.remove(u.id);
        }
        return Store.single(store.user(u, me));
    }

    // ---- clips ----

    /**
     * The feed is newest first, or shuffled by "seed" (with clips created after "seen", epoch
     * millis, first). The cursors follow ClipDataSource (Paging's item-keyed source): "first" = that
     * clip and the ones after it, "after" = the ones after it (older, in the newest-first order),
     * "before" = the ones before it (newer), nearest first, since the app reverses that answer.
     */
    private Object searchClips(Request r) {
        boolean mine = r.flag("mine"), liked = r.flag("liked"), saved = r.flag("saved"), following = r.flag("following");
        User me = mine || liked || saved || following ? r.auth() : r.user;
        String q = lower(r.text("q"));
        Integer userId = r.id("user"), songId = r.id("song");
        Set<String> languages = new HashSet<>(r.params("languages[]"));
        Set<Integer> sections = r.ints("sections[]");
        Set<String> hashtags = Stream.concat(r.params("hashtags").stream(), r.params("hashtags[]").stream())
                .map(h -> h.replaceFirst("^#", "").toLowerCase()).collect(Collectors.toSet());
        Long seed = r.number("seed"), seen = r.number("seen");

        List<Clip> list = new ArrayList<>(store.clips.values().stream()
                .filter(c -> store.canSee(c, me))
                .filter(c -> !mine || c.userId == me.id)
                .filter(c -> !liked || c.likes.contains(me.id))
                .filter(c -> !saved || c.saves.contains(me.id))
                .filter(c -> !following || me.following.contains(c.userId))
                .filter(c -> q == null || contains(c.description, q) || c.hashtags.stream().anyMatch(h -> h.contains(q.replaceFirst("^#", ""))))
                .filter(c -> userId == null || c.userId == userId)
                .filter(c -> songId == null || songId.equals(c.songId))
                .filter(c -> languages.isEmpty() || languages.contains(c.language))
                .filter(c -> sections.isEmpty() || c.sections.stream().anyMatch(sections::contains))
                .filter(c -> hashtags.isEmpty() || c.hashtags.stream().anyMatch(hashtags::contains))
                .sorted(Comparator.comparingInt((Clip c) -> c.id).reversed())
                .toList());
        boolean byId = seed == null && seen == null;
        if (seed != null) {
            Collections.shuffle(list, new Random(seed));
        }
        if (seen != null) {
            Instant since = Instant.ofEpochMilli(seen);
            list.sort(Comparator.comparing((Clip c) -> !c.createdAt.isAfter(since)));  // stable: unseen first
        }
        Integer first = r.id("first"), after = r.id("after"), before = r.id("before");
        if (first != null) list = from(list, first, true, byId);
        if (after != null) list = from(list, after, false, byId);
        if (before != null) {
            int at = indexOf(list, before);
            list = new ArrayList<>(at >= 0 ? list.subList(0, at) : byId ? list.stream().filter(c -> c.id > before).toList() : List.of());
            Collections.reverse(list);
        }
        return Store.page(list, r.page(), r.count(), c -> store.clip(c, me));
    }

    private static int indexOf(List<Clip> list, int id) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).id == id) return i;
        return -1;
    }

    /** The clips from the one with that id on (itself included or not); by id when it is not in the list. */
    private static List<Clip> from(List<Clip> list, int id, boolean inclusive, boolean byId) {
        int at = indexOf(list, id);
        if (at >= 0) return new ArrayList<>(list.subList(inclusive ? at : at + 1, list.size()));
        if (byId) return new ArrayList<>(list.stream().filter(c -> c.id < id).toList());
        return inclusive ? list : new ArrayList<>();
    }

    private Object deleteClip(Request r) {
        User me = r.auth();
        Clip c = clip(r.var(0), me);
        if (c.userId != me.id) throw new HttpError(403, "This action is unauthorized.");
        store.clips.remove(c.id);
        store.comments.removeIf(m -> m.clipId() == c.id);
        return Store.JSON.createObjectNode().put("message", "Clip deleted.");
    }

    /** Adds or removes the caller in one of the clip's sets (likes, saves). */
    private Object mark(Request r, java.util.function.Function<Clip, Set<Integer>> set, boolean on) {
        User me = r.auth();
        Clip c = clip(r.var(0), me);
        if (on) {
            if (set.apply(c).add(me.id) && set.apply(c) == c.likes) store.chat.notify(store.users.get(c.userId), me, c, "liked your clip.");
        } else {
            set.apply(c).remove(me.id);
        }
        return Store.single(store.clip(c, me));
    }

    // ---- songs, hashtags, ads, media ----

    /** Matching names first by how many public clips use them. */
    private Object searchHashtags(Request r) {
        String q = lower(r.text("q"));
        String term = q == null ? null : q.replaceFirst("^#", "");
        List<ObjectNode> found = store.hashtags.stream().filter(h -> term == null || h.name().contains(term))
                .map(store::hashtag)
                .sorted(Comparator.comparingLong((ObjectNode h) -> -h.get("clips").asLong()).thenComparing(h -> h.get("name").asText()))
                .toList();
        return Store.page(found, r.page(), r.count(), h -> h);
    }

    private Object searchSongs(Request r) {
        String q = lower(r.text("q"));
        Set<Integer> sections = r.ints("sections[]");
        List<Store.Song> found = store.songs.values().stream()
                .filter(g -> q == null || contains(g.title, q) || contains(g.artist, q) || contains(g.album, q))
                .filter(g -> sections.isEmpty() || g.sections.stream().anyMatch(sections::contains))
                .toList();
        return Store.page(found, r.page(), r.count(), store::song);
    }

    /** Promotions published after "after" (epoch millis: when the app last showed some), oldest first. */
    private Object promotions(Request r) {
        Long after = r.number("after");
        List<JsonNode> found = store.promotions.stream()
                .filter(p -> after == null || Instant.parse(p.path("created_at").asText()).toEpochMilli() > after).toList();
        return Store.page(found, r.page(), r.count(), p -> ((ObjectNode) p.deepCopy()).put("image", store.abs(p.path("image").asText(null))));
    }

    private Object media(Request r) {
        String name = r.vars.get(0);
        byte[] bytes = store.media.get(name);
        if (bytes == null) throw new HttpError(404, "Not found.");
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "mp4" -> "video/mp4";
            case "mp3" -> "audio/mpeg";
            case "m4a", "aac" -> "audio/aac";
            default -> "application/octet-stream";
        };
        return new Raw(bytes, type);
    }
}
