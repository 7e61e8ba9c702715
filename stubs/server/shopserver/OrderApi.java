package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the shop server stand-in: my orders (order/list, order/detail, order/cancel, order/delete, order/affirm, order/pay, order/logistics).
 * Order status: "0" placed, "1" shipped, "2" received, "3" done, "4" cancelled, "5" awaiting payment.
 */
class OrderApi {
    static final int ORDER_PAGE = 10;

    static void register(final ShopServer s) {
        s.route("order/list", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            // The list type of each tab: "1" all, "5" awaiting payment, "2" awaiting shipment, "3" shipped, "4" to review.
            String status = statusOfType(req.str("type"));
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> mine = s.where("orders", "user_id", ShopServer.str(user, "id"));
            for (int i = mine.size() - 1; i >= 0; i--) {
                if (status == null || status.equals(ShopServer.str(mine.get(i), "order_status"))) {
                    rows.add(mine.get(i));
                }
            }
            JsonArray data = ShopServer.page(rows, req.str("page"), ORDER_PAGE);
            if (data.size() == 0) {
                return ShopServer.reply(152, "暂无订单");
            }
            return ShopServer.reply(115, "", data);
        });
        s.route("order/detail", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            JsonObject order = order(s, user, req.str("orderId"));
            return order == null ? ShopServer.reply(153, "订单不存在") : ShopServer.reply(115, "", order);
        });
        s.route("order/cancel", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            JsonObject order = order(s, user, req.str("orderId"));
            if (order == null || !isStatus(order, "0", "5")) {
                return ShopServer.reply(158, "该订单不能取消");
            }
            order.addProperty("order_status", "4");
            order.addProperty("cause", req.str("cause"));
            // The coupon the order used can be used again.
            JsonObject coupon = s.find("coupons", "id", ShopServer.str(order, "coupon_id"));
            if (coupon != null) {
                coupon.addProperty("isUse", 0);
            }
            return ShopServer.reply(157, "订单已取消");
        });
        s.route("order/delete", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            JsonObject order = order(s, user, req.str("orderId"));
            if (order == null || !isStatus(order, "3", "4")) {
                return ShopServer.reply(132, "该订单不能删除");
            }
            s.table("orders").remove(order);
            return ShopServer.reply(131, "删除成功");
        });
        s.route("order/affirm", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            JsonObject order = order(s, user, req.str("orderId"));
            if (order == null || !isStatus(order, "1")) {
                return ShopServer.reply(160, "该订单不能确认收货");
            }
            order.addProperty("order_status", "2");
            return ShopServer.reply(159, "已确认收货");
        });
        s.route("order/pay", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            JsonObject order = order(s, user, req.str("orderId"));
            if (order == null || !isStatus(order, "5")) {
                return ShopServer.reply(162, "该订单不能支付", new JsonPrimitive(""));
            }
            // The order string the payment service takes; the order is paid only when the service says so.
            String info = "out_trade_no=" + ShopServer.str(order, "order_num") + "&total_amount=" + ShopServer.str(order, "pay_money")
                    + "&subject=" + ShopServer.str(order, "entrepot_name") + "订单";
            return ShopServer.reply(159, "", new JsonPrimitive(info));
        });
        s.route("order/logistics", req -> {
            JsonObject user = s.user(req);
            if (user == null) {
                return ShopServer.logOff();
            }
            JsonObject order = order(s, user, req.str("orderId"));
            if (order == null || !order.has("logistics") || order.getAsJsonArray("logistics").size() == 0) {
                return ShopServer.reply(154, "暂无物流信息");
            }
            return ShopServer.reply(115, "", order.getAsJsonArray("logistics"));
        });
    }

    /** The order status a list type shows, or null for all. */
    static String statusOfType(String type) {
        switch (type) {
            case "5":
                return "5";
            case "2":
                return "0";
            case "3":
                return "1";
            case "4":
                return "2";
            default:
                return null;
        }
    }

    /** The user's order of that id, or null. */
    static JsonObject order(ShopServer s, JsonObject user, String id) {
        JsonObject order = s.find("orders", "id", id);
        return order != null && ShopServer.str(user, "id").equals(ShopServer.str(order, "user_id")) ? order : null;
    }

    static boolean isStatus(JsonObject order, String... statuses) {
        for (String status : statuses) {
            if (status.equals(ShopServer.str(order, "order_status"))) {
                return true;
            }
        }
        return false;
    }
}
