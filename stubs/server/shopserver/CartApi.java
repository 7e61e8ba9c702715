package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Part of the shop server stand-in: the goods detail and cart changes (index/details, index/shop-cart, index/update, index/delete).
 */
class CartApi {
    /** Reviews shown on the goods detail; the rest are under index/all. */
    static final int FIRST_REVIEWS = 2;

    static void register(final ShopServer s) {
        s.route("index/details", req -> {
            if (GoodsApi.unknownUser(s, req)) {
                return refuse(ShopServer.logOff());
            }
            JsonObject good = s.find("goods", "good_id", req.str("goodId"));
            if (good == null) {
                return refuse(ShopServer.reply(116, "商品不存在"));
            }
            if ("1".equals(ShopServer.str(good, "failure"))) {
                return refuse(ShopServer.reply(183, "商品已经下架"));
            }
            JsonObject user = s.user(req);
            if (user != null) {
                footprint(s, ShopServer.str(user, "id"), good);
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"good_id", "title", "info", "cover", "list_price", "sold", "num", "failure"}) {
                data.addProperty(key, ShopServer.str(good, key));
            }
            for (String key : new String[]{"img", "spec", "spec_array"}) {
                data.add(key, good.get(key));
            }
            List<JsonObject> reviews = s.where("reviews", "good_id", ShopServer.str(good, "good_id"));
            JsonArray comment = new JsonArray();
            for (JsonObject r : reviews.subList(0, Math.min(FIRST_REVIEWS, reviews.size()))) {
                JsonObject c = new JsonObject();
                for (String key : new String[]{"nickname", "addTime", "reply", "isAnonymity", "cover", "grade", "content"}) {
                    c.addProperty(key, ShopServer.str(r, key));
                }
                comment.add(c);
            }
            data.addProperty("com_num", String.valueOf(reviews.size()));
            data.add("comment", comment);
            return ShopServer.reply(115, "获取成功", data);
        });
        // Adds num of a good's spec to the user's cart, into the row of that spec when there is one.
        s.route("index/shop-cart", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return refuse(ShopServer.logOff());
            }
            JsonObject good = s.find("goods", "good_id", req.str("goodId"));
            if (good == null || "1".equals(ShopServer.str(good, "failure"))) {
                return refuse(ShopServer.reply(183, "商品已经下架"));
            }
            JsonObject spec = GoodsApi.spec(good, req.str("specId"));
            if (spec == null) {
                return refuse(ShopServer.reply(145, "请选择规格"));
            }
            int num = count(req.str("num"));
            if (num < 1) {
                return refuse(ShopServer.reply(145, "数量必须大于0"));
            }
            String userId = ShopServer.str(user, "id");
            JsonObject row = null;
            for (JsonObject r : s.where("carts", "user_id", userId)) {
                if (ShopServer.str(r, "good_id").equals(ShopServer.str(good, "good_id"))
                        && ShopServer.str(r, "specId").equals(ShopServer.str(spec, "id"))) {
                    row = r;
                }
            }
            int total = num + (row == null ? 0 : count(ShopServer.str(row, "num")));
            if (total > count(ShopServer.str(spec, "num"))) {
                return refuse(ShopServer.reply(145, "此商品规格库存不足"));
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", s.nextId("carts", "id"));
                row.addProperty("user_id", userId);
                row.addProperty("entrepot_id", ShopServer.str(good, "entrepot_id"));
                row.addProperty("good_id", ShopServer.str(good, "good_id"));
                row.addProperty("specId", ShopServer.str(spec, "id"));
                s.table("carts").add(row);
            }
            row.addProperty("num", String.valueOf(total));
            JsonObject data = new JsonObject();
            data.addProperty("id", ShopServer.str(row, "id"));
            return ShopServer.reply(144, "加入购物车成功", data);
        });
        // Sets the spec and quantity of a cart row ("shopId" is the row id).
        s.route("index/update", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            JsonObject row = s.find("carts", "id", req.str("shopId"));
            if (row == null || !ShopServer.str(row, "user_id").equals(ShopServer.str(user, "id"))) {
                return ShopServer.reply(119, "购物车中没有此商品");
            }
            JsonObject good = s.find("goods", "good_id", ShopServer.str(row, "good_id"));
            String specId = req.str("specId").isEmpty() ? ShopServer.str(row, "specId") : req.str("specId");
            JsonObject spec = GoodsApi.spec(good, specId);
            if (spec == null) {
                return ShopServer.reply(119, "请选择规格");
            }
            int num = count(req.str("num"));
            if (num < 1 || num > count(ShopServer.str(spec, "num"))) {
                return ShopServer.reply(119, "数量超出范围");
            }
            row.addProperty("specId", specId);
            row.addProperty("num", String.valueOf(num));
            return ShopServer.reply(118, "修改成功");
        });
        // Deletes the user's cart rows whose ids "shopId" lists, comma-joined.
        s.route("index/delete", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            List<String> ids = Arrays.asList(req.str("shopId").split(","));
            int deleted = 0;
            for (Iterator<JsonElement> it = s.table("carts").iterator(); it.hasNext(); ) {
                JsonObject row = it.next().getAsJsonObject();
                if (ids.contains(ShopServer.str(row, "id"))
                        && ShopServer.str(row, "user_id").equals(ShopServer.str(user, "id"))) {
                    it.remove();
                    deleted++;
                }
            }
            return deleted > 0 ? ShopServer.reply(131, "删除成功") : ShopServer.reply(132, "购物车中没有此商品");
        });
    }

    // The detail and the add reply an object, also when they refuse.
    private static ShopServer.Reply refuse(ShopServer.Reply reply) {
        return ShopServer.reply(reply.code, reply.message, new JsonObject());
    }

    // One footprint per user, good and day; user/track lists them.
    private static void footprint(ShopServer s, String userId, JsonObject good) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonObject t : s.where("tracks", "user_id", userId)) {
            if (ShopServer.str(t, "good_id").equals(ShopServer.str(good, "good_id")) && today.equals(ShopServer.str(t, "time"))) {
                return;
            }
        }
        JsonObject track = new JsonObject();
        track.addProperty("id", s.nextId("tracks", "id"));
        track.addProperty("user_id", userId);
        track.addProperty("good_id", ShopServer.str(good, "good_id"));
        track.addProperty("entrepot_id", ShopServer.str(good, "entrepot_id"));
        track.addProperty("time", today);
        s.table("tracks").add(track);
    }

    private static int count(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
