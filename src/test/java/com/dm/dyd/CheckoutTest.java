/*
 * Robolectric tests of the order confirmation screen, run against the test server's tables. Each
 * test seeds cart rows, logs in, and opens TureOrderActivity with comma-joined cart ids in the
 * goodsId extra. The coupon and address pickers are driven by answering the screen's
 * startActivityForResult calls with hand-built result intents. After submitting, results are
 * checked both on screen and in the server's orders, carts and coupons tables.
 */
package com.dm.dyd;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dm.dyd.activity.AddressSuperviseActivity;
import com.dm.dyd.activity.CouponActivity;
import com.dm.dyd.activity.MyAddressActivity;
import com.dm.dyd.activity.OrderFinishActivity;
import com.dm.dyd.activity.TureOrderActivity;
import com.dm.dyd.adapter.TureOrderAdapters;
import com.dm.dyd.model.order.CartGoOrder;
import com.dm.dyd.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends ServerTestCase {

    /**
     * Logs in, opens the confirmation for the given cart ids, and returns only once the goods
     * count label has any text, so the cart request has been answered before a test asserts.
     */
    private TureOrderActivity openConfirm(String goodsId) throws Exception {
        logIn();
        TureOrderActivity order = open(TureOrderActivity.class, new Intent().putExtra("goodsId", goodsId));
        waitUntil(() -> text(order, R.id.to_shop_number).length() > 0);
        return order;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmingPlacesTheOrderAwaitingPaymentWithTheCoupon() throws Exception {
        // The fourth argument is the quantity, so rows 1 and 2 give 2 + 1 = 3 pieces. That is the
        // total_num asserted after submitting. Row 3 stays out of the order and must survive it.
        cartRow("1", "1", "101", "2");
        cartRow("2", "2", "201", "1");
        cartRow("3", "3", "301", "1");
        TureOrderActivity order = openConfirm("1,2");
        waitUntil(() -> "共2件商品".equals(text(order, R.id.to_shop_number)));
        assertEquals("张三", text(order, R.id.to_dyd_name));
        assertEquals("广东省深圳市南山区科技园1号", text(order, R.id.to_dyd_address));
        assertEquals("￥40.5", text(order, R.id.to_all_money));

        // Request code 3 marks the coupon picker. The order total goes out as couponFull with two
        // decimals, so 40.5 becomes "40.50", and the picker can compare it against each coupon's
        // threshold.
        click(order, R.id.to_coupon);
        ShadowActivity.IntentForResult coupon = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(CouponActivity.class.getName(), coupon.intent.getComponent().getClassName());
        assertEquals(3, coupon.requestCode);
        assertEquals("40.50", coupon.intent.getStringExtra("couponFull"));
        // Simulates the picker returning coupon id 2 worth 5, so the payable amount drops from
        // 40.5 to 35.5.
        shadowOf(order).receiveResult(coupon.intent, 3, new Intent().putExtra("couponMinus", "5").putExtra("couponId", "2"));
        assertEquals("5元", text(order, R.id.to_coupon_money));
        assertEquals("￥35.5", text(order, R.id.to_all_money));

        ((EditText) order.findViewById(R.id.to_buy_speak)).setText("放门口");
        click(order, R.id.to_gwu_buyding);
        // Submitting finishes the screen and starts OrderFinishActivity. The new order's id comes
        // back in that intent's orderId extra.
        waitUntil(order::isFinishing);
        Intent finish = started(order);
        assertEquals(OrderFinishActivity.class.getName(), finish.getComponent().getClassName());
        JsonObject placed = null;
        // Scans the whole orders table for the row whose id matches the orderId extra, rather than
        // trusting its position in the table.
        for (int i = 0; i < server.table("orders").size(); i++) {
            JsonObject o = server.table("orders").get(i).getAsJsonObject();
            if (o.get("id").getAsString().equals(finish.getStringExtra("orderId"))) {
                placed = o;
            }
        }
        // Expected stored state: status 5, full price 40.50, pay_money 35.50 after the 5 off, 3
        // pieces, and the typed remark.
        assertEquals("5", placed.get("order_status").getAsString());
        assertEquals("40.50", placed.get("price").getAsString());
        assertEquals("35.50", placed.get("pay_money").getAsString());
        assertEquals("3", placed.get("total_num").getAsString());
        assertEquals("放门口", placed.get("remark").getAsString());
        JsonArray carts = server.table("carts");
        // Submitting deletes only the ordered cart rows (ids 1 and 2). The unselected row 3
        // remains.
        assertEquals(1, carts.size());
        assertEquals("3", carts.get(0).getAsJsonObject().get("id").getAsString());
        // The second coupon row in the table must now be marked used.
        assertEquals(1, server.table("coupons").get(1).getAsJsonObject().get("isUse").getAsInt());
    }

    @Test
    public void theChosenOrAddedAddressShowsAndNoAddressBlocksSubmitting() throws Exception {
        cartRow("1", "1", "101", "1");
        // Clearing the default flag leaves the user with no default address. The address panel
        // then stays hidden and submitting is refused with a toast.
        server.table("addresses").get(0).getAsJsonObject().addProperty("isDefault", "0");
        TureOrderActivity order = openConfirm("1");
        assertEquals(View.GONE, order.findViewById(R.id.to_address).getVisibility());
        assertEquals("我的订单", text(order, R.id.title_text));
        click(order, R.id.to_gwu_buyding);
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(order.isFinishing());

        // Request code 4 marks adding a new address. Its result extras (name, phone, province1,
        // city1, area1, maAddressInfo) are joined on screen as province + city + area + detail,
        // with no separators.
        click(order, R.id.to_adad_reletive);
        ShadowActivity.IntentForResult add = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(MyAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(4, add.requestCode);
        shadowOf(order).receiveResult(add.intent, 4, new Intent().putExtra("address_id", "2").putExtra("maName", "李四")
                .putExtra("maPhone", "13900139000").putExtra("province1", "北京市").putExtra("city1", "北京市")
                .putExtra("area1", "朝阳区").putExtra("maAddressInfo", "建国路8号"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.to_address).getVisibility());
        assertEquals("北京市北京市朝阳区建国路8号", text(order, R.id.to_dyd_address));

        // Request code 5 marks choosing among saved addresses. Before that picker starts, the
        // screen stores order id "1" under order_info, which is what the next assertion checks.
        click(order, R.id.to_address);
        ShadowActivity.IntentForResult choose = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(AddressSuperviseActivity.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals(5, choose.requestCode);
        assertEquals("1", SPUtils.getInstance("order_info").getString("order_id"));
        shadowOf(order).receiveResult(choose.intent, 5, new Intent().putExtra("addressid", "1").putExtra("as_name", "张三")
                .putExtra("asa_phone", "13800138000").putExtra("asaAddress", "广东省深圳市南山区科技园1号"));
        assertEquals("张三", text(order, R.id.to_dyd_name));

        click(order, R.id.to_gwu_buyding);
        waitUntil(order::isFinishing);
        JsonArray orders = server.table("orders");
        // The stored address text begins with the chosen name and phone separated by a space.
        assertTrue(orders.get(orders.size() - 1).getAsJsonObject().get("address").getAsString().startsWith("张三 13800138000"));
    }

    @Test
    public void aGoodsLineOfTheConfirmationOpensItsGood() throws Exception {
        cartRow("1", "1", "101", "2");
        TureOrderActivity order = openConfirm("1");
        // Builds the goods-line adapter directly from one parsed line, outside the screen's own
        // list. Gson's default lenient parsing accepts the unquoted keys and single quotes.
        RecyclerView.Adapter lines = new TureOrderAdapters(order, Collections.singletonList(new Gson().fromJson("{good_id: '1', good_price: '12.50'}", CartGoOrder.DataBean.ListBean.class)));
        RecyclerView.ViewHolder line = lines.onCreateViewHolder(new FrameLayout(order), 0);
        lines.onBindViewHolder(line, 0);
        // Tapping the line must start an activity carrying that line's good_id as goodId.
        line.itemView.findViewById(R.id.to_order).performClick();
        assertEquals("1", shadowOf(order).getNextStartedActivity().getStringExtra("goodId"));
    }

    @Test
    public void aCouponTakesItsAmountOffTheTotalExactlyAndWaitsForTheTotal() throws Exception {
        logIn();
        // This screen is opened while cart id 9 does not exist yet, so its total never loads.
        // Applying a coupon there must not fail.
        TureOrderActivity early = open(TureOrderActivity.class, new Intent().putExtra("goodsId", "9"));
        cartRow("1", "1", "101", "1");
        cartRow("2", "9", "901", "1");
        TureOrderActivity order = openConfirm("1,2");
        // The second screen waits for its total of 19.3 before the coupon is applied. After the
        // loop, 19.3 − 5 must show exactly 14.3.
        waitUntil(() -> "￥19.3".equals(text(order, R.id.to_all_money)));
        for (TureOrderActivity screen : new TureOrderActivity[]{early, order}) {
            click(screen, R.id.to_coupon);
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 3,
                    new Intent().putExtra("couponMinus", "5").putExtra("couponId", "2"));
        }
        assertEquals("￥14.3", text(order, R.id.to_all_money));
    }
}
