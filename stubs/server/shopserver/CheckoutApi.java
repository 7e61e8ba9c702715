package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the shop server stand-in: confirming an order, addresses and coupons (order/get, order/clearing, address/*, user/coupon).
 * Cart rows are the "carts" table ({id, user_id, entrepot_id, good_id, specId, num}); a placed order takes them out of it.
 */
class CheckoutApi {
    static final int COUPON_PAGE = 10;

    static void register(final ShopServer s) {
        s.route("order/get", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            List<JsonObject> rows = cartRows(s, user, req.str("shopId"));
            if (rows.isEmpty()) {
                return ShopServer.reply(116, "请选择要结算的商品");
            }
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject row : rows) {
                JsonObject line = line(s, row);
                list.add(line);
                total = total.add(new BigDecimal(ShopServer.str(line, "good_price")).multiply(new BigDecimal(ShopServer.str(row, "num"))));
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", "");
            for (JsonObject a : s.where("addresses", "user_id", ShopServer.str(user, "id"))) {
                if ("1".equals(ShopServer.str(a, "isDefault"))) {
                    address.addProperty("id", ShopServer.str(a, "id"));
                    address.addProperty("receive", ShopServer.str(a, "receive"));
                    address.addProperty("phone", ShopServer.str(a, "phone"));
                    address.addProperty("address", fullAddress(a));
                }
            }
            JsonObject data = new JsonObject();
            data.add("address", address);
            data.add("list", list);
            data.addProperty("total_num", money(total));
            return ShopServer.reply(115, "", data);
        });
        s.route("order/clearing", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.reply(104, "请先登录");
            }
            String userId = ShopServer.str(user, "id");
            List<JsonObject> rows = cartRows(s, user, req.str("shopId"));
            if (rows.isEmpty()) {
                return ShopServer.reply(116, "请选择要结算的商品");
            }
            JsonObject address = s.find("addresses", "id", req.str("addressId"));
            if (address == null || !userId.equals(ShopServer.str(address, "user_id"))) {
                return ShopServer.reply(150, "请选择收货地址");
            }
            JsonArray detail = new JsonArray();
            BigDecimal price = BigDecimal.ZERO;
            int count = 0;
            for (JsonObject row : rows) {
                JsonObject line = line(s, row);
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", ShopServer.str(line, "good_id"));
                item.addProperty("title", ShopServer.str(line, "title"));
                item.addProperty("cover", ShopServer.str(line, "cover"));
                item.addProperty("spec", ShopServer.str(line, "good_sepc"));
                item.addProperty("spec_id", ShopServer.str(row, "specId"));
                item.addProperty("shop_num", ShopServer.str(row, "num"));
                item.addProperty("shop_price", ShopServer.str(line, "good_price"));
                detail.add(item);
                price = price.add(new BigDecimal(ShopServer.str(line, "good_price")).multiply(new BigDecimal(ShopServer.str(row, "num"))));
                count += Integer.parseInt(ShopServer.str(row, "num"));
            }
            BigDecimal pay = price;
            String couponId = req.str("couponId");
            JsonObject coupon = null;
            if (!couponId.isEmpty() && !"0".equals(couponId)) {
                coupon = s.find("coupons", "id", couponId);
                if (coupon == null || !userId.equals(ShopServer.str(coupon, "user_id")) || !usable(coupon)
                        || new BigDecimal(ShopServer.str(coupon, "full")).compareTo(price) > 0) {
                    return ShopServer.reply(148, "优惠券不可用");
                }
                pay = price.subtract(new BigDecimal(ShopServer.str(coupon, "minus")));
            }
            String id = s.nextId("orders", "id");
            Date now = new Date();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("user_id", userId);
            order.addProperty("order_num", new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", Integer.parseInt(id)));
            order.addProperty("order_status", "5");
            order.addProperty("total_num", String.valueOf(count));
            order.addProperty("price", money(price));
            order.addProperty("freight", "0.00");
            order.addProperty("pay_money", money(pay));
            order.addProperty("coupon_id", coupon == null ? "0" : couponId);
            order.addProperty("entrepot_name", ShopServer.str(s.warehouse(ShopServer.str(rows.get(0), "entrepot_id")), "name"));
            order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            order.addProperty("remark", req.str("remark"));
            order.addProperty("address", ShopServer.str(address, "receive") + " " + ShopServer.str(address, "phone") + " " + fullAddress(address));
            order.addProperty("express", "");
            order.addProperty("express_num", "");
            order.addProperty("paymentText", "支付宝");
            order.add("order_detail", detail);
            order.add("logistics", new JsonArray());
            s.table("orders").add(order);
            for (JsonObject row : rows) {
                s.table("carts").remove(row);
            }
            if (coupon != null) {
                coupon.addProperty("isUse", 1);
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_id", id);
            return ShopServer.reply(149, "下单成功", data);
        });
        s.route("address/list", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            List<JsonObject> rows = s.where("addresses", "user_id", ShopServer.str(user, "id"));
            if (rows.isEmpty()) {
                return ShopServer.reply(125, "暂无地址");
            }
            // The default address comes first, as the app shows it after making one the default.
            JsonArray data = new JsonArray();
            for (JsonObject a : rows) {
                if ("1".equals(ShopServer.str(a, "isDefault"))) {
                    data.add(a);
                }
            }
            for (JsonObject a : rows) {
                if (!"1".equals(ShopServer.str(a, "isDefault"))) {
                    data.add(a);
                }
            }
            return ShopServer.reply(115, "", data);
        });
        s.route("address/set", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            String userId = ShopServer.str(user, "id");
            JsonObject address = s.find("addresses", "id", req.str("addressId"));
            if (address == null || !userId.equals(ShopServer.str(address, "user_id"))) {
                return ShopServer.reply(130, "地址不存在");
            }
            if ("2".equals(req.str("type"))) {
                s.table("addresses").remove(address);
                return ShopServer.reply(131, "删除成功");
            }
            if ("1".equals(req.str("type"))) {
                makeDefault(s, userId, address);
                return ShopServer.reply(129, "设置成功");
            }
            return ShopServer.reply(130, "操作类型错误");
        });
        s.route("address/add", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            String userId = ShopServer.str(user, "id");
            JsonObject address;
            if (req.str("addressId").isEmpty()) {
                address = new JsonObject();
                address.addProperty("id", s.nextId("addresses", "id"));
                address.addProperty("user_id", userId);
                address.addProperty("isDefault", "0");
            } else {
                address = s.find("addresses", "id", req.str("addressId"));
                if (address == null || !userId.equals(ShopServer.str(address, "user_id"))) {
                    return ShopServer.reply(127, "地址不存在");
                }
            }
            // Each part is stored as sent; a new address needs them all.
            for (String key : new String[]{"receive", "phone", "province", "city", "area", "detail"}) {
                if (!req.str(key).isEmpty() || address.has(key)) {
                    address.addProperty(key, req.str(key));
                } else if (!address.has(key)) {
                    return ShopServer.reply(127, "请填写完整的收货地址");
                }
            }
            if (s.find("addresses", "id", ShopServer.str(address, "id")) == null) {
                s.table("addresses").add(address);
            }
            if ("1".equals(req.str("isDefault"))) {
                makeDefault(s, userId, address);
            } else {
                address.addProperty("isDefault", "0");
            }
            JsonObject data = new JsonObject();
            data.addProperty("address_id", ShopServer.str(address, "id"));
            return ShopServer.reply(126, "保存成功", data);
        });
        s.route("user/coupon", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            boolean usableTab = "1".equals(req.str("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : s.where("coupons", "user_id", ShopServer.str(user, "id"))) {
                if (usableTab ? usable(c) : expired(c)) {
                    rows.add(c);
                }
            }
            JsonArray data = ShopServer.page(rows, req.str("page"), COUPON_PAGE);
            if (data.size() == 0) {
                return ShopServer.reply(135, "暂无优惠券");
            }
            return ShopServer.reply(134, "", data);
        });
    }

    /** The user's cart rows among the comma-joined ids. */
    static List<JsonObject> cartRows(ShopServer s, JsonObject user, String ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject row = s.find("carts", "id", id.trim());
            if (row != null && ShopServer.str(user, "id").equals(ShopServer.str(row, "user_id")) && !rows.contains(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A cart row as the order screen lists it: the good with its spec's price and name. */
    static JsonObject line(ShopServer s, JsonObject row) {
        JsonObject good = s.find("goods", "good_id", ShopServer.str(row, "good_id"));
        JsonObject line = new JsonObject();
        line.addProperty("good_id", ShopServer.str(row, "good_id"));
        line.addProperty("title", ShopServer.str(good, "title"));
        line.addProperty("num", ShopServer.str(row, "num"));
        line.addProperty("cover", ShopServer.str(good, "cover"));
        line.addProperty("good_price", ShopServer.str(good, "list_price"));
        line.addProperty("good_sepc", "");
        if (good != null && good.has("spec_array")) {
            for (JsonElement e : good.getAsJsonArray("spec_array")) {
                JsonObject spec = e.getAsJsonObject();
                if (ShopServer.str(spec, "id").equals(ShopServer.str(row, "specId"))) {
                    line.addProperty("good_price", ShopServer.str(spec, "price"));
                    line.addProperty("good_sepc", ShopServer.str(spec, "sepc"));
                }
            }
        }
        return line;
    }

    static String fullAddress(JsonObject a) {
        return ShopServer.str(a, "province") + ShopServer.str(a, "city") + ShopServer.str(a, "area") + ShopServer.str(a, "detail");
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static void makeDefault(ShopServer s, String userId, JsonObject address) {
        for (JsonObject a : s.where("addresses", "user_id", userId)) {
            a.addProperty("isDefault", "0");
        }
        address.addProperty("isDefault", "1");
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Unused and not past its last day (overTime, yyyy-MM-dd). */
    static boolean usable(JsonObject coupon) {
        return "0".equals(ShopServer.str(coupon, "isUse")) && !expired(coupon);
    }

    static boolean expired(JsonObject coupon) {
        return ShopServer.str(coupon, "overTime").compareTo(today()) < 0;
    }
}
