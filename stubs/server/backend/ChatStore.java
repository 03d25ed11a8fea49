// Stand-in for the app's backend (see Backend): the data of notifications, conversations and
// stickers, kept in Store.chat and seeded from seed.json ("threads", "messages",
// "sticker_sections", "stickers"), with the JSON the app reads.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToIntFunction;

import backend.Store.Clip;
import backend.Store.User;

final class ChatStore {
    /** A conversation between two users, whoever started it. */
    record Thread(int id, int a, int b, Instant createdAt) {
        boolean has(User u) {
            return u.id == a || u.id == b;
        }

        int other(User u) {
            return u.id == a ? b : a;
        }
    }

    record Message(int id, int threadId, int userId, String body, Instant createdAt) {}

    /** Something that happened to user userId, done by actorId, on clipId (or none). */
    record Notification(int id, int userId, int actorId, Integer clipId, String content, Instant createdAt) {}

    record Sticker(int id, String name, String image, List<Integer> sections) {}

    final List<Thread> threads = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<Store.Section> stickerSections = new ArrayList<>();
    final List<Sticker> stickers = new ArrayList<>();
    /** Messages can be deleted: a new one never takes the id of a deleted one. */
    int lastMessageId;

    void load(JsonNode root, Store s) {
        for (JsonNode n : root.path("threads")) {
            threads.add(new Thread(n.path("id").asInt(), n.path("users").path(0).asInt(), n.path("users").path(1).asInt(), instant(n)));
        }
        for (JsonNode n : root.path("messages")) {
            messages.add(new Message(n.path("id").asInt(), n.path("thread").asInt(), n.path("user").asInt(), n.path("body").asText(), instant(n)));
        }
        lastMessageId = nextId(messages, Message::id) - 1;
        for (JsonNode n : root.path("sticker_sections")) stickerSections.add(new Store.Section(n.path("id").asInt(), n.path("name").asText()));
        for (JsonNode n : root.path("stickers")) {
            List<Integer> sections = new ArrayList<>();
            n.path("sections").forEach(x -> sections.add(x.asInt()));
            stickers.add(new Sticker(n.path("id").asInt(), n.path("name").asText(), s.media(n.path("image").asText()), sections));
        }
    }

    private static Instant instant(JsonNode n) {
        return n.hasNonNull("created_at") ? Instant.parse(n.get("created_at").asText()) : Instant.now();
    }

    static <T> int nextId(List<T> items, ToIntFunction<T> id) {
        return items.stream().mapToInt(id).max().orElse(0) + 1;
    }

    /**
     * Tells "to" that "actor" did something ("liked your clip."); not for one's own actions nor
     * across a block. Called on a new follow and a new like (Backend), a comment (CommentsRoutes)
     * and a message (ChatRoutes).
     */
    void notify(User to, User actor, Clip clip, String what) {
        if (to == null || to.id == actor.id || Store.blockedBetween(to, actor)) return;
        notifications.add(new Notification(nextId(notifications, Notification::id), to.id, actor.id,
                clip == null ? null : clip.id, "@" + actor.username + " " + what, Instant.now()));
    }

    /** The latest message first; a thread without messages counts from its creation. */
    Instant lastActivity(Thread t) {
        return latest(t) == null ? t.createdAt() : latest(t).createdAt();
    }

    Message latest(Thread t) {
        return messages.stream().filter(m -> m.threadId() == t.id())
                .max(Comparator.comparing(Message::createdAt).thenComparingInt(Message::id)).orElse(null);
    }

    // ---- JSON ----

    ObjectNode thread(Store s, Thread t, User viewer) {
        ObjectNode o = Store.JSON.createObjectNode();
        o.put("id", t.id());
        o.set("user", s.user(s.users.get(t.other(viewer)), viewer));
        Message latest = latest(t);
        o.set("latest", latest == null ? null : message(s, latest, viewer));
        o.put("created_at", Store.ISO.format(t.createdAt()));
        return o;
    }

    ObjectNode message(Store s, Message m, User viewer) {
        ObjectNode o = Store.JSON.createObjectNode();
        o.put("id", m.id());
        o.set("user", s.user(s.users.get(m.userId()), viewer));
        o.put("body", m.body());
        o.put("created_at", Store.ISO.format(m.createdAt()));
        return o;
    }

    ObjectNode notification(Store s, Notification n, User viewer) {
        ObjectNode o = Store.JSON.createObjectNode();
        o.put("id", n.id());
        o.set("user", s.user(s.users.get(n.actorId()), viewer));
        Clip clip = n.clipId() == null ? null : s.clips.get(n.clipId());
        // A clip deleted or hidden since leaves the notification without one.
        o.set("clip", clip == null || !s.canSee(clip, viewer) ? null : s.clip(clip, viewer));
        o.put("content", n.content());
        o.put("created_at", Store.ISO.format(n.createdAt()));
        return o;
    }

    ObjectNode sticker(Store s, Sticker k) {
        ArrayNode sections = Store.JSON.createArrayNode();
        for (Store.Section x : stickerSections) if (k.sections().contains(x.id())) sections.add(Store.section(x));
        ObjectNode o = Store.JSON.createObjectNode().put("id", k.id()).put("name", k.name()).put("image", s.abs(k.image()));
        o.set("sections", sections);
        return o;
    }
}
