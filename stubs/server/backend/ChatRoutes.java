// Stand-in for the app's backend (see Backend): notifications (made by the server when someone
// follows the user, likes or comments on their clip, or writes to them), conversations and their
// messages, stickers and sticker sections. Conversations are seen only by their two users; a
// message can be deleted only by its author, and none is sent across a block.
package backend;

import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import backend.Backend.HttpError;
import backend.Backend.Request;
import backend.ChatStore.Message;
import backend.ChatStore.Thread;
import backend.Store.User;

final class ChatRoutes {
    private final Store store;
    private final ChatStore chat;

    private ChatRoutes(Store store) {
        this.store = store;
        this.chat = store.chat;
    }

    static void register(Backend backend, Store store) {
        ChatRoutes c = new ChatRoutes(store);
        backend.route("GET", "notifications", c::notifications);
        backend.route("GET", "threads", c::threads);
        backend.route("POST", "threads", c::createThread);
        backend.route("GET", "threads/{id}", r -> Store.single(c.chat.thread(store, c.thread(r), r.user)));
        backend.route("GET", "threads/{id}/messages", c::messages);
        backend.route("POST", "threads/{id}/messages", c::send);
        backend.route("DELETE", "threads/{id}/messages/{id}", c::delete);
        backend.route("GET", "stickers/sections", c::stickerSections);
        backend.route("GET", "stickers", c::stickers);
    }

    /** The caller's notifications, newest first. */
    private Object notifications(Request r) {
        User me = r.auth();
        List<ChatStore.Notification> mine = chat.notifications.stream()
                .filter(n -> n.userId() == me.id && store.active(n.actorId()) != null)
                .sorted(Comparator.comparingInt(ChatStore.Notification::id).reversed())
                .toList();
        return Store.page(mine, r.page(), r.count(), n -> chat.notification(store, n, me));
    }

    /** The caller's conversations with active users, the most recently active first. */
    private Object threads(Request r) {
        User me = r.auth();
        List<Thread> mine = chat.threads.stream()
                .filter(t -> t.has(me) && store.active(t.other(me)) != null)
                .sorted(Comparator.comparing(chat::lastActivity).thenComparingInt(Thread::id).reversed())
                .toList();
        return Store.page(mine, r.page(), r.count(), t -> chat.thread(store, t, me));
    }

    /** The conversation with "user", started when there is none yet; not with someone who blocks the caller. */
    private Object createThread(Request r) {
        User me = r.auth();
        Integer id = r.id("user");
        if (id == null) throw HttpError.invalid("user", "The user field is required.");
        User u = store.active(id);
        if (u == null) throw new HttpError(404, "User not found.");
        if (u.id == me.id) throw HttpError.invalid("user", "You cannot message yourself.");
        if (u.blocking.contains(me.id)) throw new HttpError(403, "This action is unauthorized.");
        Thread t = chat.threads.stream().filter(x -> x.has(me) && x.has(u)).findFirst().orElse(null);
        if (t == null) {
            t = new Thread(ChatStore.nextId(chat.threads, Thread::id), me.id, u.id, Instant.now());
            chat.threads.add(t);
        }
        return Store.single(chat.thread(store, t, me));
    }

    /** The thread {id}, which the caller must be part of. */
    private Thread thread(Request r) {
        User me = r.auth();
        int id = r.var(0);
        Thread t = chat.threads.stream().filter(x -> x.id() == id).findFirst()
                .orElseThrow(() -> new HttpError(404, "Thread not found."));
        if (!t.has(me)) throw new HttpError(403, "This action is unauthorized.");
        return t;
    }

    /** Newest first. */
    private Object messages(Request r) {
        Thread t = thread(r);
        List<Message> list = chat.messages.stream().filter(m -> m.threadId() == t.id())
                .sorted(Comparator.comparing(Message::createdAt).thenComparingInt(Message::id).reversed())
                .toList();
        return Store.page(list, r.page(), r.count(), m -> chat.message(store, m, r.user));
    }

    private Object send(Request r) {
        Thread t = thread(r);
        User me = r.user;
        String body = r.text("body");
        if (body == null) throw HttpError.invalid("body", "The body field is required.");
        User other = store.active(t.other(me));
        if (other == null) throw new HttpError(404, "User not found.");
        if (Store.blockedBetween(me, other)) throw new HttpError(403, "This action is unauthorized.");
        Message m = new Message(++chat.lastMessageId, t.id(), me.id, body, Instant.now());
        chat.messages.add(m);
        chat.notify(other, me, null, "sent you a message.");
        return Store.single(chat.message(store, m, me));
    }

    /** Only the author deletes a message. */
    private Object delete(Request r) {
        Thread t = thread(r);
        int id = r.var(1);
        Message m = chat.messages.stream().filter(x -> x.id() == id && x.threadId() == t.id()).findFirst()
                .orElseThrow(() -> new HttpError(404, "Message not found."));
        if (m.userId() != r.user.id) throw new HttpError(403, "This action is unauthorized.");
        chat.messages.remove(m);
        return Store.JSON.createObjectNode().put("message", "Message deleted.");
    }

    private Object stickerSections(Request r) {
        String q = r.text("q") == null ? null : r.text("q").toLowerCase();
        List<Store.Section> found = chat.stickerSections.stream()
                .filter(s -> q == null || s.name().toLowerCase().contains(q)).toList();
        return Store.page(found, r.page(), r.count(), Store::section);
    }

    /** Stickers whose name holds "q", in any of "sections[]". */
    private Object stickers(Request r) {
        String q = r.text("q") == null ? null : r.text("q").toLowerCase();
        Set<Integer> sections = r.ints("sections[]");
        List<ChatStore.Sticker> found = chat.stickers.stream()
                .filter(k -> q == null || k.name().toLowerCase().contains(q))
                .filter(k -> sections.isEmpty() || k.sections().stream().anyMatch(sections::contains))
                .toList();
        return Store.page(found, r.page(), r.count(), k -> chat.sticker(store, k));
    }
}
