package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the shop server stand-in: the home page, the user's profile and messages (index/index, user/index, user/list, user/read).
 */
class HomeApi {
    static void register(final ShopServer s) {
        s.route("index/index", req -> {
            JsonObject w = s.warehouse(req.str("entrepotId"));
            String id = ShopServer.str(w, "id");
            JsonObject entrepot = new JsonObject();
            entrepot.addProperty("id", id);
            entrepot.addProperty("name", ShopServer.str(w, "name"));
            JsonArray recom = new JsonArray();
            JsonArray guess = new JsonArray();
            for (JsonObject good : s.where("goods", "entrepot_id", id)) {
                if (flag(good, "recom")) {
                    recom.add(copy(good, "good_id", "title", "recom_reason", "cover", "sold", "num", "list_price", "classify_id"));
                }
                if (flag(good, "guess")) {
                    guess.add(copy(good, "good_id", "title", "cover", "list_price"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("entrepot", entrepot);
            data.add("img", rows(s.where("banners", "entrepot_id", id), "cover", "link"));
            data.add("market", rows(s.where("market", "entrepot_id", id), "cover", "link"));
            data.add("recom", recom);
            data.add("guess", guess);
            return ShopServer.reply(115, "", data);
        });
        s.route("user/index", req -> {
            JsonObject user = s.user(req);
            return user == null ? ShopServer.logOff() : ShopServer.reply(115, "", profile(s, user));
        });
        s.route("user/list", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            List<JsonObject> messages = s.where("messages", "user_id", ShopServer.str(user, "id"));
            // Newest first.
            messages.sort((a, b) -> ShopServer.str(b, "add_time").compareTo(ShopServer.str(a, "add_time")));
            JsonObject data = new JsonObject();
            data.add("list", rows(ShopServer.page(messages, req.str("page"), 20), "id", "title", "content", "add_time", "is_read"));
            return ShopServer.reply(115, "", data);
        });
        s.route("user/read", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            JsonObject message = s.find("messages", "id", req.str("messageId"));
            if (message == null || !ShopServer.str(message, "user_id").equals(ShopServer.str(user, "id"))) {
                return ShopServer.reply(119, "消息不存在");
            }
            message.addProperty("is_read", "1");
            return ShopServer.reply(118, "已读");
        });
    }

    private static boolean flag(JsonObject row, String key) {
        return row.has(key) && row.get(key).getAsBoolean();
    }

    /** A new object with the given fields of a row, as strings. */
    private static JsonObject copy(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.addProperty(key, ShopServer.str(row, key));
        }
        return out;
    }

    private static JsonArray rows(Iterable<? extends JsonElement> rows, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            out.add(copy(row.getAsJsonObject(), keys));
        }
        return out;
    }

    /** The profile the app shows: the user, its unread messages and its orders counted by status. */
    static JsonObject profile(ShopServer s, JsonObject user) {
        String id = ShopServer.str(user, "id");
        JsonObject data = copy(user, "id", "nickname", "cover", "phone");
        int unread = 0;
        for (JsonObject m : s.where("messages", "user_id", id)) {
            unread += "1".equals(ShopServer.str(m, "is_read")) ? 0 : 1;
        }
        data.addProperty("unread_num", String.valueOf(unread));
        List<JsonObject> orders = s.where("orders", "user_id", id);
        data.addProperty("all_num", String.valueOf(orders.size()));
        String[][] badges = {{"fu_num", "5"}, {"fa_num", "0"}, {"shou_num", "1"}, {"ping_num", "2"}};
        for (String[] badge : badges) {
            int n = 0;
            for (JsonObject order : orders) {
                n += badge[1].equals(ShopServer.str(order, "order_status")) ? 1 : 0;
            }
            data.addProperty(badge[0], String.valueOf(n));
        }
        return data;
    }
}
