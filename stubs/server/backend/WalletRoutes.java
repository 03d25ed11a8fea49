// Stand-in for the app's backend (see Backend): the wallet. Credit packs are bought on the server's
// own web payment page (a recharge is credited only when that page is completed) or through Google
// Play, which this stand-in cannot ask, so it refuses every Play purchase. Credits buy gifts for
// other users; received gifts are redeemed for money once an item's minimum is reached and a
// payout method is set in the profile.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.Backend.HttpError;
import backend.Backend.Request;
import backend.Store.Credit;
import backend.Store.Gift;
import backend.Store.Item;
import backend.Store.User;

final class WalletRoutes {
    private static final SecureRandom random = new SecureRandom();

    private WalletRoutes() {
    }

    static void register(ProfileRoutes.Router router, Store store) {
        router.route("GET", "credits", r -> Store.page(store.credits, r.page(), r.count(), WalletRoutes::credit));
        router.route("GET", "items", r -> Store.page(store.items, r.page(), r.count(), i -> item(i, store)));
        router.route("GET", "wallet/balance", r -> balance(r.auth()));
        router.route("POST", "wallet/recharge", r -> recharge(r, store));
        router.route("POST", "wallet/recharge/iab", r -> rechargeIab(r, store));
        router.route("GET", "payments/{token}", r -> paymentPage(r, store, false));
        router.route("POST", "payments/{token}", r -> paymentPage(r, store, true));
        router.route("GET", "wallet/gifts", r -> Store.page(held(r.auth(), store), r.page(), r.count(), g -> g));
        router.route("POST", "wallet/gifts", r -> send(r, store));
        router.route("POST", "wallet/redeem", r -> redeem(r, store));
        router.route("GET", "wallet/redemptions", r -> redemptions(r, store));
    }

    private static ObjectNode balance(User u) {
        return Store.single(Store.JSON.createObjectNode().put("balance", u.credits));
    }

    private static JsonNode credit(Credit c) {
        return Store.JSON.createObjectNode().put("id", c.id()).put("title", c.title()).put("value", c.value())
                .put("price", c.price()).put("play_store_product_id", c.playStoreProductId());
    }

    private static ObjectNode item(Item i, Store store) {
        return Store.JSON.createObjectNode().put("id", i.id()).put("name", i.name()).put("image", store.abs(i.image()))
                .put("price", i.price()).put("minimum", i.minimum());
    }

    private static String money(int cents) {
        return String.format("$%d.%02d", cents / 100, cents % 100);
    }

    private static Item item(int id, Store store) {
        return store.items.stream().filter(i -> i.id() == id).findFirst().orElse(null);
    }

    /** The user's unredeemed gifts, one row per item: {item, balance (units), value (their payout)}. */
    private static List<ObjectNode> held(User me, Store store) {
        Map<Integer, Integer> units = store.gifts.stream().filter(g -> g.to == me.id && g.redemption == null)
                .collect(Collectors.groupingBy(g -> g.item, LinkedHashMap::new, Collectors.summingInt(g -> g.quantity)));
        List<ObjectNode> rows = new ArrayList<>();
        units.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(e -> {
            Item i = item(e.getKey(), store);
            ObjectNode row = Store.JSON.createObjectNode();
            row.set("item", item(i, store));
            rows.add(row.put("balance", e.getValue()).put("value", money(e.getValue() * i.value())));
        });
        return rows;
    }

    /** Starts a web payment for a pack: its page (on this server) credits the wallet once completed. */
    private static Object recharge(Request r, Store store) {
        User me = r.auth();
        Integer id = r.id("credit");
        Credit c = id == null ? null : store.credits.stream().filter(x -> x.id() == id).findFirst().orElse(null);
        if (c == null) throw HttpError.invalid("credit", "The selected credit is invalid.");
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        Store.Payment p = new Store.Payment();
        p.userId = me.id;
        p.creditId = c.id();
        store.payments.put(token.toString(), p);
        return Store.single(Store.JSON.createObjectNode().put("redirect", store.abs("payments/" + token)));
    }

    /** There is no Google Play here to confirm a purchase token with, so none is taken as paid. */
    private static Object rechargeIab(Request r, Store store) {
        r.auth();
        String sku = r.text("sku"), token = r.text("token");
        if (sku == null || store.credits.stream().noneMatch(c -> sku.equals(c.playStoreProductId()))) {
            throw HttpError.invalid("sku", "The selected sku is invalid.");
        }
        if (token == null) throw HttpError.invalid("token", "The token field is required.");
        throw HttpError.invalid("token", "The purchase could not be verified with Google Play.");
    }

    /** GET shows the pack and a pay button; POST (the button) completes the payment and credits the wallet, once. */
    private static Object paymentPage(Request r, Store store, boolean pay) {
        Store.Payment p = store.payments.get(r.vars.get(0));
        if (p == null) throw new HttpError(404, "Payment not found.");
        Credit c = store.credits.stream().filter(x -> x.id() == p.creditId).findFirst().orElseThrow();
        String body;
        if (pay && !p.paid) {
            p.paid = true;
            store.users.get(p.userId).credits += c.value();
        }
        if (p.paid) {
            body = "<p>Payment complete: " + c.value() + " credits were added to your wallet.</p><p>You can go back to the app.</p>";
        } else {
            body = "<p>" + c.title() + ": " + c.value() + " credits for " + c.price() + "</p>"
                    + "<form method=\"post\"><button type=\"submit\">Pay " + c.price() + "</button></form>";
        }
        String html = "<!doctype html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Payment</title></head><body>" + body + "</body></html>";
        return new Backend.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** items[i][id] and items[i][quantity] to user "to", paid with the sender's credits. */
    private static Object send(Request r, Store store) {
        User me = r.auth();
        Integer to = r.id("to");
        User them = to == null ? null : store.active(to);
        if (them == null) throw HttpError.invalid("to", "The selected user is invalid.");
        if (them.id == me.id) throw HttpError.invalid("to", "You cannot send gifts to yourself.");
        if (Store.blockedBetween(me, them)) throw new HttpError(403, "This action is unauthorized.");
        List<Gift> gifts = new ArrayList<>();
        int cost = 0;
        for (int i = 0; r.param("items[" + i + "][id]") != null; i++) {
            Long id = r.number("items[" + i + "][id]"), quantity = r.number("items[" + i + "][quantity]");
            Item item = id == null ? null : item(id.intValue(), store);
            if (item == null || quantity == null || quantity < 1) throw HttpError.invalid("items", "The selected items are invalid.");
            Gift g = new Gift();
            g.from = me.id;
            g.to = them.id;
            g.item = item.id();
            g.quantity = quantity.intValue();
            g.createdAt = Instant.now();
            gifts.add(g);
            cost += item.price() * g.quantity;
        }
        if (gifts.isEmpty()) throw HttpError.invalid("items", "The items field is required.");
        if (cost > me.credits) throw HttpError.invalid("items", "You do not have enough credits.");
        me.credits -= cost;
        store.gifts.addAll(gifts);
        return balance(me);
    }

    /**
     * Redeems every unit held of each item in items[]: each needs at least the item's minimum, and a
     * payout mode with an address must be set in the profile. One pending redemption pays them out.
     */
    private static Object redeem(Request r, Store store) {
        User me = r.auth();
        List<Integer> ids = new ArrayList<>(r.ints("items[]"));
        if (ids.isEmpty()) throw HttpError.invalid("items", "The items field is required.");
        Map<Integer, Integer> held = new LinkedHashMap<>();
        held(me, store).forEach(g -> held.put(g.path("item").path("id").asInt(), g.path("balance").asInt()));
        int cents = 0;
        for (int id : ids) {
            Item item = item(id, store);
            int units = held.getOrDefault(id, 0);
            if (item == null || units == 0) throw HttpError.invalid("items", "You have no gifts of that item.");
            if (units < item.minimum()) {
                throw HttpError.invalid("items", "You need at least " + item.minimum() + " " + item.name() + " gifts to redeem them.");
            }
            cents += units * item.value();
        }
        if (me.redemptionMode == null || me.redemptionAddress == null) {
            throw HttpError.invalid("redemption_mode", "Set a payout method in your profile first.");
        }
        Store.Redemption redemption = new Store.Redemption(store.redemptions.size() + 1, me.id, cents, "pending",
                me.redemptionMode, me.redemptionAddress, Instant.now());
        store.redemptions.add(redemption);
        store.gifts.stream().filter(g -> g.to == me.id && g.redemption == null && ids.contains(g.item)).forEach(g -> g.redemption = redemption.id());
        return Store.page(held(me, store), 1, r.count(), g -> g);
    }

    private static Object redemptions(Request r, Store store) {
        User me = r.auth();
        List<Store.Redemption> mine = store.redemptions.stream().filter(x -> x.userId() == me.id)
                .sorted(Comparator.comparing(Store.Redemption::createdAt).thenComparing(Store.Redemption::id).reversed()).toList();
        return Store.page(mine, r.page(), r.count(), x -> Store.JSON.createObjectNode().put("id", x.id())
                .put("amount", money(x.cents())).put("status", x.status()).put("created_at", Store.ISO.format(x.createdAt())));
    }
}
