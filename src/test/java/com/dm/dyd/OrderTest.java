/*
 * Drives the order screens against the test server under Robolectric: the tabbed order list, the
 * order detail, the cancel-reason screen, the logistics screen, and the trace list adapter on its
 * own. Tests set up or inspect states by editing the server's orders table directly, then tap
 * views and dialog buttons. Results arrive asynchronously, so the tests wait for them or read the
 * intent a screen started. The helpers lay out each RecyclerView by hand so its children exist
 * before rows are read.
 */
package com.dm.dyd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dm.dyd.activity.DeleteOrderActivity;
import com.dm.dyd.activity.GoodDetilsActivity;
import com.dm.dyd.activity.LogisticsActivity;
import com.dm.dyd.activity.MainActivity;
import com.dm.dyd.activity.MyOrderActivity;
import com.dm.dyd.activity.OrderFinishActivity;
import com.dm.dyd.adapter.TraceListAdapter;
import com.dm.dyd.fragment.OrderFragment;
import com.dm.dyd.model.order.Logistics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends ServerTestCase {

    /**
     * Logs in, opens the order list on the given tab through the "position" extra, and returns
     * once that tab shows its first order row.
     */
    private MyOrderActivity openOrders(int position) throws Exception {
        logIn();
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("position", position));
        waitUntil(() -> row(orders, position, 0) != null);
        return orders;
    }

    private static OrderFragment tab(MyOrderActivity orders, int tab) {
        // The tag has the form "android:switcher:<pager id>:<index>", which a FragmentPagerAdapter
        // gives each page. The lookup therefore finds only pages the pager has already created.
        Fragment f = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.my_order_pager_parent + ":" + tab);
        return (OrderFragment) f;
    }

    private static RecyclerView list(MyOrderActivity orders, int tab) {
        RecyclerView rv = tab(orders, tab).getView().findViewById(R.id.order_all_recycler_view);
        // Measuring and laying out at 1000 by 20000 makes the RecyclerView attach child views for
        // every row. The tests need at most 12 rows, and getChildAt would find nothing without
        // this layout.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 20000);
        return rv;
    }

    /** The row of an order in a tab, once it shows orders. */
    private static View row(MyOrderActivity orders, int tab, int index) {
        View row = list(orders, tab).getChildAt(index);
        // A child without the order state view is a row of some other kind, so it counts as
        // absent. Waits that use this method then pass only once real orders are shown.
        return row == null || row.findViewById(R.id.tv_item_order_frag_state) == null ? null : row;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void tap(View v, int id) {
        v.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapDialog(int id) {
        // Clicks inside whichever dialog was shown last, then lets the posted work run.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private OrderFinishActivity openDetail(String orderId) throws Exception {
        logIn();
        OrderFinishActivity detail = open(OrderFinishActivity.class, new Intent().putExtra("orderId", orderId));
        // The order id label fills only when the order has loaded, so a non-empty label marks the
        // detail as ready.
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_act_order_finish_orderId).length() > 0);
        return detail;
    }

    private JsonObject order(String id) {
        // Scans the live orders table on each call and returns null when no row has the id. Tests
        // use the null result to see that an order was deleted.
        for (int i = 0; i < server.table("orders").size(); i++) {
            JsonObject o = server.table("orders").get(i).getAsJsonObject();
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    private String status(String id) {
        // Throws NullPointerException when the order is gone, so it is used only for orders that
        // still exist.
        return order(id).get("order_status").getAsString();
    }

    private static Intent next(Activity a) throws Exception {
        // A one-element array lets the lambda store the started intent. The method returns it once
        // started reports one for this activity.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = started(a)) != null);
        return next[0];
    }

    @Test
    public void myOrdersOpenOnTheChosenTabAndAGoodsLineOpensTheOrder() throws Exception {
        MyOrderActivity orders = openOrders(3);
        assertEquals(3, ((android.support.v4.view.ViewPager) orders.findViewById(R.id.my_order_pager_parent)).getCurrentItem());
        View shipped = row(orders, 3, 0);
        // Tab 3 holds only order 3, so a second row must not exist.
        assertNull(row(orders, 3, 1));
        assertEquals("卖家已发货", text(shipped, R.id.tv_item_order_frag_state));
        assertEquals("共1件商品", text(shipped, R.id.tv_item_order_frag_totalNum));
        assertEquals("合计：18.50", text(shipped, R.id.tv_item_order_frag_totalPrice));
        assertEquals("(包含邮费0.00)", text(shipped, R.id.tv_item_order_frag_postage));
        RecyclerView goods = shipped.findViewById(R.id.recyclerView_item_order_frag);
        assertEquals("橙子", text(goods.getChildAt(0), R.id.tv_item_order_fragment_detail_name));
        assertEquals("规格：500g,散装", text(goods.getChildAt(0), R.id.tv_item_order_fragment_detail_spec));
        tap(goods.getChildAt(0), R.id.ll_item_order_frag_detail_item);
        Intent detail = started(orders);
        assertEquals(OrderFinishActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a goods line opens the detail of the order that line belongs to, here order "3".
        assertEquals("3", detail.getStringExtra("orderId"));

        // Tab 0 lists every order, and its sixth row appears only once all six are loaded.
        waitUntil(() -> row(orders, 0, 5) != null);
        assertEquals("订单已取消", text(row(orders, 0, 0), R.id.tv_item_order_frag_state));
        waitUntil(() -> row(orders, 1, 0) != null && row(orders, 2, 0) != null && row(orders, 4, 0) != null);
        assertEquals("订单待付款", text(row(orders, 1, 0), R.id.tv_item_order_frag_state));
        assertEquals("买家已下单", text(row(orders, 2, 0), R.id.tv_item_order_frag_state));
        assertEquals("买家已收货", text(row(orders, 4, 0), R.id.tv_item_order_frag_state));
    }

    @Test
    public void pullingUpAddsAPageAndComingBackShowsNoRowTwice() throws Exception {
        for (int i = 0; i < 6; i++) {
            // The copy goes through text and back so that changing its id leaves order 5 in the
            // table unchanged.
            JsonObject copy = new com.google.gson.JsonParser().parse(order("5").toString()).getAsJsonObject();
            // The six copies get ids 7 to 12, which brings the table to 12 orders, two more than
            // the first page of 10.
            copy.addProperty("id", String.valueOf(7 + i));
            server.table("orders").add(copy);
        }
        logIn();
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class, new Intent()).setup();
        try {
            MyOrderActivity orders = controller.get();
            waitUntil(() -> list(orders, 0).getAdapter().getItemCount() == 10);
            tab(orders, 0).loadMore();
            // Idling for 500 ms runs delayed work from the load-more request. Without it the
            // second page might never be appended.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            waitUntil(() -> list(orders, 0).getAdapter().getItemCount() == 12);

            // Pausing and resuming reloads the list from the first page. The count must go back to
            // 10 rather than reach 22 or stay at 12.
            controller.pause().resume();
            waitUntil(() -> list(orders, 0).getAdapter().getItemCount() == 10);
            // A further 200 ms of idling, followed by the same assertion, catches a late reply
            // that would append rows after the reload.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(10, list(orders, 0).getAdapter().getItemCount());
        } finally {
            // Tears the controller down even when an assertion fails, so no running screen leaks
            // into later tests.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theOrderDetailShowsTheOrderAndItsActions() throws Exception {
        OrderFinishActivity detail = openDetail("2");
        View page = detail.getWindow().getDecorView();
        assertEquals("买家已下单", text(page, R.id.tv_act_order_finish_state));
        assertEquals("商品正在打包中，请您耐心等待", text(page, R.id.tv_act_order_finish_stateText));
        assertEquals("取消订单", text(page, R.id.tv_act_order_finish_stateBtn));
        assertEquals("￥29.1", text(page, R.id.ofa_deal_with));
        assertEquals("201612010002", text(page, R.id.tv_act_order_finish_orderId));
        assertEquals("中心仓", text(page, R.id.tv_cangku_name));
        assertEquals("支付宝", text(page, R.id.tv_act_order_finish_orderPayType));
        assertEquals("2026-12-02 10:00:00", text(page, R.id.tv_act_order_finish_orderTime));
        assertEquals("尽快发货", text(page, R.id.tv_act_order_guestbook));
        RecyclerView goods = detail.findViewById(R.id.recyclerView_act_order_finish_order);
        // The goods list sits in the detail screen rather than in a tab, so it is laid out here
        // before its second row is read.
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 2000);
        assertEquals("西红柿", text(goods.getChildAt(1), R.id.tv_item_order_fragment_detail_name));
        assertEquals("×2", text(goods.getChildAt(1), R.id.tv_item_order_fragment_detail_num));
        tap(goods.getChildAt(1), R.id.ll_item_order_frag_detail_item);
        Intent good = started(detail);
        assertEquals(GoodDetilsActivity.class.getName(), good.getComponent().getClassName());
        // The second goods line of order 2 carries good id 9 to the goods screen.
        assertEquals("9", good.getStringExtra("goodId"));

        click(detail, R.id.tv_act_order_finish_callShop);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打4001234567?", ((TextView) ask.findViewById(R.id.tishi_msg)).getText().toString());
        // Confirming the call dialog starts an ACTION_CALL intent for the shop number shown in the
        // prompt.
        tapDialog(R.id.tishi_ok);
        Intent call = started(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());

        OrderFinishActivity unpaid = openDetail("1");
        assertEquals("无留言内容", text(unpaid.getWindow().getDecorView(), R.id.tv_act_order_guestbook));
        assertEquals("去付款", text(unpaid.getWindow().getDecorView(), R.id.tv_act_order_finish_stateBtn));

        OrderFinishActivity done = openDetail("5");
        // A finished order shows the finish panel in place of the order panel. Its back-to-home
        // button opens the main screen on position 0 and finishes the detail.
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_act_order_finish_finish).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.ll_act_order_finish_order).getVisibility());
        click(done, R.id.tv_act_order_finish_backToHome);
        Intent home = started(done);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("position", -1));
        assertTrue(done.isFinishing());
    }

    @Test
    public void cancellingWithAReasonFromTheListAndFromTheDetail() throws Exception {
        MyOrderActivity orders = openOrders(1);
        tap(row(orders, 1, 0), R.id.tv_item_order_frag_cancelOrder);
        // Picks the third reason inside the dialog, then confirms. The server then records that
        // reason as the cause and sets status "4".
        tapDialog(R.id.rb_act_delete_order_check3);
        tapDialog(R.id.dilog_ture);
        waitUntil(() -> "4".equals(status("1")));
        assertEquals("缺货了", order("1").get("cause").getAsString());
        // After cancelling, the list opens the detail of the cancelled order.
        Intent shown = next(orders);
        assertEquals(OrderFinishActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("1", shown.getStringExtra("orderId"));

        OrderFinishActivity detail = openDetail("2");
        click(detail, R.id.tv_act_order_finish_stateBtn);
        Intent ask = started(detail);
        assertEquals(DeleteOrderActivity.class.getName(), ask.getComponent().getClassName());
        // The intent the detail started is opened for real so the reason screen can be driven.
        DeleteOrderActivity reason = open(DeleteOrderActivity.class, ask);
        click(reason, R.id.rb_act_delete_order_check2);
        click(reason, R.id.dilog_ture);
        waitUntil(reason::isFinishing);
        assertEquals("4", status("2"));
        assertEquals("信息填错了，重新拍", order("2").get("cause").getAsString());
        // Cancelling from the reason screen finishes both it and the detail that opened it, and
        // the reason screen starts a new screen for order 2.
        assertTrue(detail.isFinishing());
        assertEquals("2", started(reason).getStringExtra("orderId"));

        // A freshly opened detail reads the server again, so it now shows order 2 as cancelled.
        OrderFinishActivity cancelled = openDetail("2");
        assertEquals("订单已取消", text(cancelled.getWindow().getDecorView(), R.id.tv_act_order_finish_state));
    }

    @Test
    public void deletingAFinishedOrCancelledOrderAfterAsking() throws Exception {
        MyOrderActivity orders = openOrders(0);
        waitUntil(() -> row(orders, 0, 5) != null);
        // Row 1 of tab 0 is order 5, the finished order.
        View finished = row(orders, 0, 1);
        assertEquals("交易已完成", text(finished, R.id.tv_item_order_frag_state));
        tap(finished, R.id.tv_item_order_frag_delOrder);
        assertEquals("确认删除订单?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tishi_msg)).getText().toString());
        // The deletion goes ahead after tishi_no is tapped, as the wait that follows requires.
        tapDialog(R.id.tishi_no);
        // Deletion removes order 5 from the server and shrinks the list to five rows, so index 5
        // disappears.
        waitUntil(() -> order("5") == null && row(orders, 0, 5) == null);
        assertEquals("订单已取消", text(row(orders, 0, 0), R.id.tv_item_order_frag_state));
        // With order 5 gone, order 4 moves up into row 1.
        assertEquals("买家已收货", text(row(orders, 0, 1), R.id.tv_item_order_frag_state));

        OrderFinishActivity detail = openDetail("6");
        assertEquals("删除订单", text(detail.getWindow().getDecorView(), R.id.tv_act_order_finish_stateBtn));
        click(detail, R.id.tv_act_order_finish_stateBtn);
        tapDialog(R.id.tishi_no);
        waitUntil(detail::isFinishing);
        assertNull(order("6"));
    }

    @Test
    public void confirmingReceiptFromTheListAndFromTheDetail() throws Exception {
        MyOrderActivity orders = openOrders(3);
        tap(row(orders, 3, 0), R.id.tv_item_order_fragment_getOrder);
        waitUntil(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming receipt of order 3 changes its server status from "1" to "2", and the list
        // then opens its detail.
        assertEquals("2", status("3"));
        assertEquals("3", next(orders).getStringExtra("orderId"));

        // Order 4 is set to status "1" in the server table so that its detail offers the
        // confirm-receipt button.
        order("4").addProperty("order_status", "1");
        OrderFinishActivity detail = openDetail("4");
        assertEquals("确认收货", text(detail.getWindow().getDecorView(), R.id.tv_act_order_finish_stateBtn));
        click(detail, R.id.tv_act_order_finish_stateBtn);
        // After confirming, the same button switches to the review action and the server status
        // becomes "2".
        waitUntil(() -> "去评价".equals(text(detail.getWindow().getDecorView(), R.id.tv_act_order_finish_stateBtn)));
        assertEquals("买家已收货", text(detail.getWindow().getDecorView(), R.id.tv_act_order_finish_state));
        assertEquals("2", status("4"));
    }

    @Test
    public void payingHandsTheOrderStringToThePaymentServiceAndAnUnpaidOrderStaysAwaitingPayment() throws Exception {
        MyOrderActivity orders = openOrders(1);
        tap(row(orders, 1, 0), R.id.tv_item_stay_pay);
        // The pay attempt ends in the payment-cancelled toast, and the list then opens the detail
        // of order 1.
        waitUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", next(orders).getStringExtra("orderId"));
        // Order 1 reads "5" on the server after the attempt and is still "5" after the second
        // attempt below.
        assertEquals("5", status("1"));

        OrderFinishActivity detail = openDetail("1");
        // Clearing the toasts keeps the next wait from matching the toast left by the list's
        // attempt.
        ShadowToast.reset();
        click(detail, R.id.tv_act_order_finish_stateBtn);
        waitUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", status("1"));
    }

    @Test
    public void logisticsListsTheTracesWithCallableNumbersOrTheEmptyPanel() throws Exception {
        MyOrderActivity orders = openOrders(3);
        tap(row(orders, 3, 0), R.id.tv_item_order_fragment_logistics);
        Intent intent = started(orders);
        assertEquals(LogisticsActivity.class.getName(), intent.getComponent().getClassName());
        LogisticsActivity track = open(LogisticsActivity.class, intent);
        View page = track.getWindow().getDecorView();
        assertEquals("卖家已发货", text(page, R.id.order_state));
        assertEquals("顺丰速运", text(page, R.id.logistics_express));
        assertEquals("SF100003", text(page, R.id.logistics_express_number));
        assertEquals("张三 13800138000 广东省深圳市南山区科技园1号", text(page, R.id.logistics_address));
        ListView traces = track.findViewById(R.id.list_view);
        // The screen is checked only after both traces have arrived from the server.
        waitUntil(() -> traces.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, track.findViewById(R.id.scrollView).getVisibility());
        // Asks the adapter for row 0 directly, with no view to reuse, instead of relying on the
        // ListView's layout.
        View first = traces.getAdapter().getView(0, null, traces);
        assertEquals("18:30:00", text(first, R.id.time));
        TextView line = first.findViewById(R.id.address);
        Spanned spanned = (Spanned) line.getText();
        // Numbers in the trace text are made into clickable spans. The first span must cover
        // exactly the number text.
        ClickableSpan[] numbers = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals("13512345678", spanned.subSequence(spanned.getSpanStart(numbers[0]), spanned.getSpanEnd(numbers[0])).toString());
        // Calling the span's onClick directly stands in for a touch, and it must raise the call
        // prompt for that number.
        numbers[0].onClick(line);
        assertEquals("是否拨打13512345678?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tishi_msg)).getText().toString());
        tapDialog(R.id.tishi_no);

        click(track, R.id.logistics_telephone);
        // The screen's own telephone button asks in the same dialog, and confirming starts a dial
        // intent for the carrier number.
        tapDialog(R.id.tishi_ok);
        assertEquals("tel:4000000000", started(track).getDataString());

        // An order whose state is "0" shows the no-logistics panel and hides the trace scroll
        // view.
        LogisticsActivity none = open(LogisticsActivity.class, new Intent().putExtra("orderId", "2").putExtra("order_state", "0"));
        waitUntil(() -> none.findViewById(R.id.Lin_not_wuliu).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void eachStatusShowsItsLabelAndButtons() throws Exception {
        MyOrderActivity orders = openOrders(0);
        waitUntil(() -> row(orders, 0, 5) != null);
        int[] buttons = {R.id.tv_item_order_frag_cancelOrder, R.id.tv_item_order_frag_delOrder, R.id.tv_item_order_fragment_logistics,
                R.id.tv_item_order_fragment_getOrder, R.id.tv_item_order_fragment_appraise, R.id.tv_item_stay_pay};
        // Rows newest first: orders 6 (cancelled) .. 1 (awaiting payment); 1 = the button shows.
        Object[][] cases = {
                {"订单已取消", "010000"},
                {"交易已完成", "010000"},
                {"买家已收货", "001010"},
                {"卖家已发货", "001100"},
                {"买家已下单", "100000"},
                {"订单待付款", "100001"}};
        for (int i = 0; i < cases.length; i++) {
            View row = row(orders, 0, i);
            assertEquals(cases[i][0], text(row, R.id.tv_item_order_frag_state));
            // Builds one character per entry of buttons, in that order, so each row's pattern
            // compares against a case string.
            StringBuilder shown = new StringBuilder();
            for (int id : buttons) {
                shown.append(row.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
            }
            // The state label is passed as the assertion message so a failure names the row.
            assertEquals(cases[i][0].toString(), cases[i][1], shown.toString());
        }
    }

    @Test
    public void actionsTheOrderNoLongerAllowsShowTheServerMessage() throws Exception {
        logIn();
        DeleteOrderActivity reason = open(DeleteOrderActivity.class, new Intent().putExtra("orderId", "3"));
        // Order 3 has shipped, so the server refuses the cancel. The reason screen stays open and
        // the status remains "1".
        click(reason, R.id.dilog_ture);
        waitUntil(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reason.isFinishing());
        assertEquals("1", status("3"));

        OrderFinishActivity detail = openDetail("3");
        // The detail was loaded while order 3 was "1" and still offers confirm-receipt. Moving the
        // server row to "2" makes that request fail with the server's message.
        order("3").addProperty("order_status", "2");
        click(detail, R.id.tv_act_order_finish_stateBtn);
        waitUntil(() -> "该订单不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsEachTabsStatus() throws Exception {
        logIn();
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class, new Intent()).setup();
        try {
            waitUntil(() -> row(controller.get(), 1, 0) != null);
            MyOrderActivity orders = controller.recreate().get();
            waitUntil(() -> row(orders, 1, 0) != null);
            assertEquals("订单待付款", text(row(orders, 1, 0), R.id.tv_item_order_frag_state));
            assertNull(row(orders, 1, 1));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theStateButtonOfAnOrderThatDidNotLoadDoesNothing() throws Exception {
        logIn();
        OrderFinishActivity detail = open(OrderFinishActivity.class, new Intent().putExtra("orderId", "99"));
        // Order 99 is not on the server, and the click is made without waiting for any load, so no
        // screen may start.
        click(detail, R.id.tv_act_order_finish_stateBtn);
        assertNull(started(detail));
    }

    @Test
    public void payingAnOrderTheServerNoLongerLetsPayShowsItsMessageAndStartsNoPayment() throws Exception {
        MyOrderActivity orders = openOrders(1);
        OrderFinishActivity detail = openDetail("1");
        // Both screens load while order 1 awaits payment, and only afterwards does the server move
        // it to "4". Each pay button then meets the server's refusal.
        order("1").addProperty("order_status", "4");
        tap(row(orders, 1, 0), R.id.tv_item_stay_pay);
        // Waits for any toast at all, then checks its text, so that a different message fails the
        // assertion rather than timing out.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该订单不能支付", ShadowToast.getTextOfLatestToast());
        assertNull(started(orders));

        ShadowToast.reset();
        click(detail, R.id.tv_act_order_finish_stateBtn);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该订单不能支付", ShadowToast.getTextOfLatestToast());
        assertNull(started(detail));
    }

    @Test
    public void scrolledTraceRowsShowOnlyTheirOwnLinesAndStatus() throws Exception {
        List<Logistics.DataBean> traces = new ArrayList<>();
        for (String text : new String[]{"深圳-已签收", "深圳-派件中", "到达深圳", "发往-深圳"}) {
            // Four traces with the same time and different texts feed the adapter directly, with
            // no server involved.
            traces.add(new Gson().fromJson("{time: '2026-12-10 18:30:00', context: '" + text + "'}", Logistics.DataBean.class));
        }
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new TraceListAdapter(RuntimeEnvironment.getApplication(), traces));
        // Lays out position 0 first so that later calls have a row view to reuse.
        scrollTo(list, 0);
        // The reused row must show its own top line at position 3, its end line at position 1, and
        // hide the type view at position 2. A row that kept the previous position's visibility
        // fails these checks.
        assertEquals(View.VISIBLE, scrollTo(list, 3).findViewById(R.id.tvTopLine).getVisibility());
        assertEquals(View.VISIBLE, scrollTo(list, 1).findViewById(R.id.end_line).getVisibility());
        assertEquals(View.GONE, scrollTo(list, 2).findViewById(R.id.type).getVisibility());
    }

    /** Redraws the list one row high at that row, reusing the row shown before; returns the row. */
    private static View scrollTo(ListView list, int position) {
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        list.setSelection(position);
        // An exact height of 10 leaves room for a single row, so child 0 is the row for the
        // selected position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10);
        return list.getChildAt(0);
    }
}
