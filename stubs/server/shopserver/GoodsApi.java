package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the shop server stand-in: warehouses, categories, the goods lists and the cart list (index/list, index/classify, index/find, index/cart).
 */
class GoodsApi {
    /** Goods per page of index/find. */
    static final int PAGE = 6;
    /** Cart rows per page of index/cart (the app only ever reads page 0). */
    static final int CART_PAGE = 50;

    static void register(final ShopServer s) {
        s.route("index/list", req -> {
            if (unknownUser(s, req)) {
                return ShopServer.logOff();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("warehouses")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", ShopServer.str(e.getAsJsonObject(), "id"));
                row.addProperty("entrepot_name", ShopServer.str(e.getAsJsonObject(), "name"));
                list.add(row);
            }
            return ShopServer.reply(113, "获取成功", list);
        });
        s.route("index/classify", req -> {
            if (unknownUser(s, req)) {
                return ShopServer.logOff();
            }
            String entrepot = ShopServer.str(s.warehouse(req.str("entrepotId")), "id");
            JsonArray list = new JsonArray();
            for (JsonObject c : s.where("categories", "entrepot_id", entrepot)) {
                JsonObject row = new JsonObject();
                row.addProperty("classify_id", ShopServer.str(c, "classify_id"));
                row.addProperty("name", ShopServer.str(c, "name"));
                list.add(row);
            }
            return ShopServer.reply(140, "获取成功", list);
        });
        // type "1" goods of a category, "2" recommended, "3" title or description holds the key, "4" guess-you-like
        s.route("index/find", req -> {
            if (unknownUser(s, req)) {
                return ShopServer.logOff();
            }
            String type = req.str("type");
            String key = req.str("key");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : goods(s, req.str("entrepotId"))) {
                if ("1".equals(type) ? req.str("classifyId").equals(ShopServer.str(g, "classify_id"))
                        : "2".equals(type) ? flag(g, "recom")
                        : "3".equals(type) ? !key.isEmpty() && (ShopServer.str(g, "title").contains(key)
                                || ShopServer.str(g, "info").contains(key))
                        : "4".equals(type) && flag(g, "guess")) {
                    found.add(listed(g));
                }
            }
            if (found.isEmpty()) {
                return ShopServer.reply(142, "暂无商品信息");
            }
            return ShopServer.reply(115, "获取成功", ShopServer.page(found, req.str("page"), PAGE));
        });
        s.route("index/cart", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return req.str("userId").isEmpty() ? ShopServer.reply(136, "购物车暂无商品") : ShopServer.logOff();
            }
            List<JsonObject> rows = new ArrayList<>();
            String entrepot = ShopServer.str(s.warehouse(req.str("entrepot_id")), "id");
            for (JsonObject row : s.where("carts", "user_id", ShopServer.str(user, "id"))) {
                if (entrepot.equals(ShopServer.str(row, "entrepot_id"))) {
                    rows.add(cartRow(s, row));
                }
            }
            String page = req.str("page");
            if (rows.isEmpty() && (page.isEmpty() || "0".equals(page))) {
                return ShopServer.reply(136, "购物车暂无商品");
            }
            return ShopServer.reply(115, "获取成功", ShopServer.page(rows, page, CART_PAGE));
        });
    }

    /** Whether the request names a user id that no account has (the app logs such a user off). */
    static boolean unknownUser(ShopServer s, ShopServer.Request req) {
        return !req.str("userId").isEmpty() && s.user(req) == null;
    }

    /** The goods on sale (not withdrawn) in the warehouse the id names. */
    static List<JsonObject> goods(ShopServer s, String entrepotId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : s.where("goods", "entrepot_id", ShopServer.str(s.warehouse(entrepotId), "id"))) {
            if (!"1".equals(ShopServer.str(g, "failure"))) {
                rows.add(g);
            }
        }
        return rows;
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    // A good as the goods lists show it.
    private static JsonObject listed(JsonObject g) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"good_id", "title", "cover", "list_price", "sold", "num", "recom_reason"}) {
            row.addProperty(key, ShopServer.str(g, key));
        }
        row.add("spec", g.get("spec"));
        row.add("spec_array", g.get("spec_array"));
        row.addProperty("guige_name", "");
        return row;
    }

    /** The spec (spec_array row) of a good with the id, or null. */
    static JsonObject spec(JsonObject good, String specId) {
        for (JsonElement e : good.getAsJsonArray("spec_array")) {
            if (specId.equals(ShopServer.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A cart row joined with its good and spec, as the cart list shows it. */
    static JsonObject cartRow(ShopServer s, JsonObject row) {
        JsonObject good = s.find("goods", "good_id", ShopServer.str(row, "good_id"));
        JsonObject spec = spec(good, ShopServer.str(row, "specId"));
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "good_id", "num", "specId"}) {
            out.addProperty(key, ShopServer.str(row, key));
        }
        out.addProperty("title", ShopServer.str(good, "title"));
        out.addProperty("cover", ShopServer.str(good, "cover"));
        out.addProperty("good_price", spec == null ? ShopServer.str(good, "list_price") : ShopServer.str(spec, "price"));
        out.addProperty("good_num", spec == null ? "0" : ShopServer.str(spec, "num"));
        out.addProperty("good_sepc", ShopServer.str(spec, "sepc"));
        out.addProperty("failure", spec == null ? "1" : ShopServer.str(good, "failure"));
        out.add("spec", good.get("spec"));
        out.add("spec_array", good.get("spec_array"));
        return out;
    }
}
