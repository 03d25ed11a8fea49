// The backend's discover and news endpoints: challenges, news articles and their sections.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class DiscoverRoutes {
    interface Router {
        void route(String method, String path, Backend.Handler handler);
    }

    static void register(Router router, Store store) {
        router.route("GET", "challenges", r -> Store.page(store.challenges, r.page(), r.count(), n -> withImage(store, n)));
        router.route("GET", "articles/sections", r -> Store.page(Backend.named(store.articleSections, r), r.page(), r.count(), Store::section));
        router.route("GET", "articles", r -> Store.page(articles(store, r.text("q"), r.ints("sections[]")), r.page(), r.count(), n -> withImage(store, n)));
    }

    /** Newest first; q matches the title or the snippet, sections any of the article's sections. */
    static List<JsonNode> articles(Store store, String q, Set<Integer> sections) {
        String term = q == null ? null : q.toLowerCase();
        return store.articles.stream()
                .filter(a -> term == null || a.path("title").asText().toLowerCase().contains(term)
                        || a.path("snippet").asText().toLowerCase().contains(term))
                .filter(a -> sections.isEmpty() || sections.stream().anyMatch(id -> contains(a.path("sections"), id)))
                .sorted(Comparator.comparing((JsonNode a) -> a.path("published_at").asText()).reversed())
                .toList();
    }

    private static boolean contains(JsonNode ids, int id) {
        for (JsonNode n : ids) if (n.asInt() == id) return true;
        return false;
    }

    /** A copy with the image as a full url. */
    private static JsonNode withImage(Store store, JsonNode n) {
        ObjectNode o = n.deepCopy();
        o.put("image", store.abs(n.path("image").asText(null)));
        return o;
    }
}
