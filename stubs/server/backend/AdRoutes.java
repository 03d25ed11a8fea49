// The backend's ad list (GET advertisements): the seed's "advertisements", or with
// -Dbackend.ads=FILE the JSON list in that file (e.g. stubs/server/ads.json), so a run or a test
// chooses which networks serve which places. "media/" images are served as placeholders.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

final class AdRoutes {
    static void register(DiscoverRoutes.Router router, Store store) {
        String file = System.getProperty("backend.ads");
        if (file != null) {
            store.advertisements.clear();
            try {
                Store.JSON.readTree(new File(file)).forEach(store.advertisements::add);
            } catch (IOException e) {
                throw new UncheckedIOException("cannot read ads " + file, e);
            }
        }
        store.advertisements.forEach(n -> store.media(n.path("image").asText(null)));
        router.route("GET", "advertisements", r -> Store.page(store.advertisements, r.page(), r.count(), n -> {
            ObjectNode o = n.deepCopy();
            if (n.hasNonNull("image")) {
                o.put("image", store.abs(n.get("image").asText()));
            }
            return o;
        }));
    }
}
