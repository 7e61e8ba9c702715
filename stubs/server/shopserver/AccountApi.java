package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the shop server stand-in: the account (user/update, user/feedback, user/track, user/delete).
 * Every path needs a known userId and answers LOGOFF (105) otherwise.
 */
class AccountApi {
    static void register(final ShopServer s) {
        s.route("user/update", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            String phone = req.str("phone");
            JsonObject owner = s.find("users", "phone", phone);
            if (owner != null && owner != user) {
                return ShopServer.reply(119, "该手机号已被使用");
            }
            for (String key : new String[]{"nickname", "cover", "phone"}) {
                if (req.data.has(key)) {
                    user.addProperty(key, req.str(key));
                }
            }
            return ShopServer.reply(118, "修改成功", HomeApi.profile(s, user));
        });
        s.route("user/feedback", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            if (req.str("content").trim().length() < 5 || !req.str("phone").matches("1\\d{10}")) {
                return ShopServer.reply(121, "请填写5个字以上的意见和正确的手机号");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", s.nextId("feedback", "id"));
            feedback.addProperty("user_id", ShopServer.str(user, "id"));
            feedback.addProperty("content", req.str("content"));
            feedback.addProperty("phone", req.str("phone"));
            feedback.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.table("feedback").add(feedback);
            return ShopServer.reply(120, "提交成功，感谢您的反馈");
        });
        s.route("user/track", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            String entrepot = ShopServer.str(s.warehouse(req.str("entrepotId")), "id");
            List<JsonObject> tracks = new ArrayList<>();
            for (JsonObject track : s.where("tracks", "user_id", ShopServer.str(user, "id"))) {
                if (entrepot.equals(ShopServer.str(track, "entrepot_id"))) {
                    tracks.add(0, track);
                }
            }
            tracks.sort((a, b) -> ShopServer.str(b, "time").compareTo(ShopServer.str(a, "time")));
            // One group per day, newest first; a page holds whole days.
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonObject track : tracks) {
                JsonObject good = s.find("goods", "good_id", ShopServer.str(track, "good_id"));
                if (good == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", ShopServer.str(track, "id"));
                for (String key : new String[]{"good_id", "title", "cover", "list_price"}) {
                    item.addProperty(key, ShopServer.str(good, key));
                }
                String day = ShopServer.str(track, "time");
                if (!days.containsKey(day)) {
                    days.put(day, new JsonArray());
                }
                days.get(day).add(item);
            }
            List<JsonObject> groups = new ArrayList<>();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("time", day.getKey());
                group.add("info", day.getValue());
                groups.add(group);
            }
            JsonArray page = ShopServer.page(groups, req.str("page"), 10);
            return page.size() == 0 ? ShopServer.reply(137, "暂无足迹") : ShopServer.reply(115, "", page);
        });
        s.route("user/delete", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            List<String> ids = Arrays.asList(req.str("trackId").split(","));
            List<JsonElement> gone = new ArrayList<>();
            for (JsonElement e : s.table("tracks")) {
                JsonObject track = e.getAsJsonObject();
                if (ids.contains(ShopServer.str(track, "id")) && ShopServer.str(track, "user_id").equals(ShopServer.str(user, "id"))) {
                    gone.add(e);
                }
            }
            for (JsonElement e : gone) {
                s.table("tracks").remove(e);
            }
            return ShopServer.reply(138, "删除成功");
        });
    }
}
