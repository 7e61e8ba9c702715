package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Part of the shop server stand-in: uploads and reviews (public/img, order/comment, index/all).
 * A review is one row of the reviews table per reviewed good; the goods detail reads the same rows.
 */
class ReviewApi {
    static void register(final ShopServer s) {
        s.route("public/img", req -> {
            if (req.file == null || req.file.length == 0) {
                return ShopServer.reply(109, "请选择图片");
            }
            return ShopServer.reply(108, "上传成功", new JsonPrimitive(s.keepFile(req.fileName, req.file)));
        });
        s.route("order/comment", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            JsonObject order = s.find("orders", "id", req.str("orderId"));
            if (order == null || !ShopServer.str(order, "user_id").equals(ShopServer.str(user, "id"))) {
                return ShopServer.reply(162, "订单不存在");
            }
            if (!"2".equals(ShopServer.str(order, "order_status"))) {
                return ShopServer.reply(162, "该订单不能评价");
            }
            List<String> goods = req.array("goodId[]");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (int i = 0; i < goods.size(); i++) {
                JsonObject review = new JsonObject();
                review.addProperty("id", s.nextId("reviews", "id"));
                review.addProperty("good_id", goods.get(i));
                review.addProperty("user_id", ShopServer.str(user, "id"));
                String nickname = ShopServer.str(user, "nickname");
                review.addProperty("nickname", nickname.isEmpty()
                        ? ShopServer.str(user, "phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : nickname);
                review.addProperty("cover", ShopServer.str(user, "cover"));
                review.addProperty("addTime", today);
                review.addProperty("grade", item(req, "grade[]", i, "3"));
                review.addProperty("content", item(req, "content[]", i, ""));
                JsonArray img = new JsonArray();
                for (String url : item(req, "img[]", i, "").split("\\*")) {
                    if (!url.isEmpty()) {
                        img.add(url);
                    }
                }
                review.add("img", img);
                review.addProperty("reply", "");
                review.addProperty("isAnonymity", item(req, "isAnonymity[]", i, "1"));
                review.addProperty("spec", item(req, "spec[]", i, ""));
                s.table("reviews").add(review);
            }
            order.addProperty("order_status", "3");
            return ShopServer.reply(161, "评价成功");
        });
        s.route("index/all", req -> {
            String type = req.str("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject review : s.where("reviews", "good_id", req.str("goodId"))) {
                String grade = ShopServer.str(review, "grade");
                boolean pictures = review.getAsJsonArray("img").size() > 0;
                if ("2".equals(type) && !"3".equals(grade) || "3".equals(type) && !"2".equals(grade)
                        || "4".equals(type) && !"1".equals(grade) || "5".equals(type) && !pictures) {
                    continue;
                }
                JsonObject shown = new JsonObject();
                for (Map.Entry<String, JsonElement> e : review.entrySet()) {
                    shown.add(e.getKey(), e.getValue());
                }
                if ("1".equals(ShopServer.str(review, "isAnonymity"))) {
                    shown.addProperty("nickname", "匿名用户");
                }
                rows.add(0, shown);
            }
            // Newest first: by day, and within a day the later written first.
            rows.sort((a, b) -> ShopServer.str(b, "addTime").compareTo(ShopServer.str(a, "addTime")));
            return ShopServer.reply(115, "", ShopServer.page(rows, req.str("page"), 10));
        });
    }

    private static String item(ShopServer.Request req, String key, int i, String none) {
        List<String> values = req.array(key);
        return i < values.size() ? values.get(i) : none;
    }

}
