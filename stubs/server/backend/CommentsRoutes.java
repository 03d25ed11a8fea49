// Stand-in for the app's backend (see Backend): comments on clips (the gift catalogue, balance and
// sending gifts are in WalletRoutes).
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.HttpError;
import backend.Backend.Request;
import backend.Store.Clip;
import backend.Store.Comment;
import backend.Store.User;

final class CommentsRoutes {
    interface Router {
        void route(String method, String path, Backend.Handler handler);
    }

    private CommentsRoutes() {
    }

    static void register(Router router, Store store) {
        router.route("GET", "clips/{id}/comments", r -> comments(r, store));
        router.route("POST", "clips/{id}/comments", r -> post(r, store));
        router.route("DELETE", "clips/{id}/comments/{id}", r -> delete(r, store));
    }

    private static Clip clip(Store store, int id, User viewer) {
        Clip c = store.clips.get(id);
        if (c == null || !store.canSee(c, viewer)) throw new HttpError(404, "Clip not found.");
        return c;
    }

    /** Newest first, by active authors only. */
    private static Object comments(Request r, Store store) {
        Clip c = clip(store, r.var(0), r.user);
        List<Comment> list = new ArrayList<>(store.comments.stream()
                .filter(m -> m.clipId() == c.id && store.active(m.userId()) != null).toList());
        list.sort((a, b) -> Integer.compare(b.id(), a.id()));
        return Store.page(list, r.page(), r.count(), m -> view(store, m, r.user));
    }

    /** Text up to 300 characters, on a clip whose comments are on. */
    private static Object post(Request r, Store store) {
        User me = r.auth();
        Clip c = clip(store, r.var(0), me);
        String text = r.text("text");
        if (text == null) throw HttpError.invalid("text", "The text field is required.");
        if (text.length() > 300) throw HttpError.invalid("text", "The text may not be greater than 300 characters.");
        if (!c.comments) throw HttpError.invalid("text", "Comments are turned off for this clip.");
        int id = store.comments.stream().mapToInt(Comment::id).max().orElse(0) + 1;
        Comment m = new Comment(id, c.id, me.id, text, Instant.now());
        store.comments.add(m);
        store.chat.notify(store.users.get(c.userId), me, c, "commented on your clip.");
        return Store.single(view(store, m, me));
    }

    /** Only the comment's author deletes it. */
    private static Object delete(Request r, Store store) {
        User me = r.auth();
        Clip c = clip(store, r.var(0), me);
        int id = r.var(1);
        Comment m = store.comments.stream().filter(x -> x.id() == id && x.clipId() == c.id).findFirst()
                .orElseThrow(() -> new HttpError(404, "Comment not found."));
        if (m.userId() != me.id) throw new HttpError(403, "This action is unauthorized.");
        store.comments.remove(m);
        return Store.JSON.createObjectNode().put("message", "Comment deleted.");
    }

    private static ObjectNode view(Store store, Comment m, User viewer) {
        ObjectNode o = Store.JSON.createObjectNode();
        o.put("id", m.id());
        o.put("text", m.text());
        o.set("user", store.user(store.users.get(m.userId()), viewer));
        o.put("created_at", Store.ISO.format(m.createdAt()));
        return o;
    }
}
