package shopserver;

import com.google.gson.JsonObject;

/**
 * Part of the shop server stand-in: the server time and the login by phone (an account per phone,
 * made at its first login).
 */
class PublicApi {
    static void register(final ShopServer s) {
        s.route("public/time", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("timestamp", System.currentTimeMillis() / 1000);
            return ShopServer.reply(115, "", data);
        });
        s.route("public/login", req -> {
            String phone = req.str("phone");
            if (phone.isEmpty()) {
                return ShopServer.reply(110, "手机号不能为空");
            }
            JsonObject user = account(s, phone);
            user.addProperty("device", req.str("new_device"));
            user.addProperty("device_num", req.str("device_num"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"id", "phone", "nickname", "cover"}) {
                data.addProperty(key, ShopServer.str(user, key));
            }
            data.addProperty("access_token", java.util.UUID.randomUUID().toString().replace("-", ""));
            return ShopServer.reply(107, "登录成功", data);
        });
    }

    /** The account of a phone, made when the phone is new. */
    static JsonObject account(ShopServer s, String phone) {
        JsonObject user = s.find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", s.nextId("users", "id"));
            user.addProperty("phone", phone);
            user.addProperty("nickname", "");
            user.addProperty("cover", "");
            s.table("users").add(user);
        }
        return user;
    }
}
