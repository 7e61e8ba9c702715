/*
 * Robolectric tests of the warehouse list, the category goods list with its cart bar, and the
 * recommendation list, all run against the test server. Static helpers shared with other test
 * classes lay a RecyclerView out at a fixed exact size and return the row holder's view at an
 * adapter position. They also read a TextView's text and find the newest showing dialog that holds
 * a given view. Cases include paging through loadMore, a failed load being retried, the logged-out
 * cart bar, a German default locale and no network.
 */
package com.dm.dyd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dm.dyd.activity.BuyingActivity;
import com.dm.dyd.activity.GoodDetilsActivity;
import com.dm.dyd.activity.GouWuCheActivity;
import com.dm.dyd.activity.LoginActivity;
import com.dm.dyd.activity.RecommendActivity;
import com.dm.dyd.activity.ShopActivity;
import com.dm.dyd.activity.TureOrderActivity;
import com.dm.dyd.adapter.HomeShopAdapter;
import com.dm.dyd.util.SPUtils;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Locale;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends ServerTestCase {

    /** The row view at an adapter position, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        // EXACTLY specs of 1000×20000 give the list a fixed size large enough to bind every row
        // these tests use. findViewHolderForAdapterPosition returns null, and this helper then
        // throws, for a position not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The last dialog showing that holds the view (a progress dialog may have opened after it). */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest and skips any no longer showing, so a
        // dialog opened later without the view, such as a progress dialog, does not hide the one
        // wanted. Returns null when no showing dialog holds the id.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private BuyingActivity openBuying() {
        // The goods screen depends on a warehouse already being stored under shop_info.
        SPUtils.getInstance("shop_info").put("shop_id", "1");
        return open(BuyingActivity.class, new Intent());
    }

    @Test
    public void choosingAWarehouseStoresItAndClosesTheList() throws Exception {
        ShopActivity shop = open(ShopActivity.class, new Intent());
        RecyclerView list = shop.findViewById(R.id.shop_recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View second = row(list, 1).findViewById(R.id.shop_text);
        assertEquals("东区仓", ((TextView) second).getText().toString());
        // Tapping the second warehouse stores its id "2" and finishes the list screen.
        second.performClick();
        assertEquals("2", SPUtils.getInstance("shop_info").getString("shop_id"));
        assertTrue(shop.isFinishing());
    }

    @Test
    public void goodsOfTheTappedCategoryComePageByPageAndRowsActOnTheirOwnGood() throws Exception {
        logIn();
        BuyingActivity buying = openBuying();
        RecyclerView categories = buying.findViewById(R.id.buying_recycler1);
        RecyclerView goods = buying.findViewById(R.id.budyings_recyclerview2);
        // The first category's first page holds 7 goods across 3 categories. One loadMore brings
        // it to 9.
        waitUntil(() -> goods.getAdapter().getItemCount() == 7);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("苹果", text(row(goods, 0), R.id.buyings_name));

        buying.loadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> goods.getAdapter().getItemCount() == 9);
        assertEquals("草莓", text(row(goods, 6), R.id.buyings_name));
        // Row 6 is 草莓. Its add button opens the spec dialog titled with that good, which is
        // dismissed before the next tap.
        row(goods, 6).findViewById(R.id.budings_add).performClick();
        Dialog dialog = dialogWith(R.id.bsn_title);
        assertEquals("草莓", ((TextView) dialog.findViewById(R.id.bsn_title)).getText().toString());
        dialog.dismiss();
        // Tapping row 7 as a whole opens that row's own good, id 8, rather than the good whose
        // dialog was just used.
        row(goods, 7).performClick();
        Intent detail = started(buying);
        assertEquals(GoodDetilsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("goodId"));

        // Tapping the second category replaces the list with its 3 goods instead of appending
        // them.
        row(categories, 1).performClick();
        waitUntil(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals("西红柿", text(row(goods, 0), R.id.buyings_name));
    }

    @Test
    public void cartBarShowsTheCartAndCheckoutSendsItsRows() throws Exception {
        // Two rows of quantity 2 and 1 make the bar count 3. Checkout passes both cart ids joined
        // as "1,2".
        cartRow("1", "1", "101", "2");
        cartRow("2", "2", "202", "1");
        logIn();
        BuyingActivity buying = openBuying();
        waitUntil(() -> buying.findViewById(R.id.buying_go_buy).getVisibility() == View.VISIBLE);
        assertEquals("3", text(buying.getWindow().getDecorView(), R.id.number_text));
        assertEquals("￥41.5", text(buying.getWindow().getDecorView(), R.id.buying_money));
        click(buying, R.id.buying_image);
        assertEquals(GouWuCheActivity.class.getName(), started(buying).getComponent().getClassName());
        click(buying, R.id.buying_go_buy);
        Intent order = started(buying);
        assertEquals(TureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1,2", order.getStringExtra("goodsId"));
    }

    @Test
    public void loggedOutTheEmptyCartBarAndItsButtonsLeadToLogin() throws Exception {
        BuyingActivity buying = openBuying();
        // Logged out, the cart bar shows the gray checkout button. Both the cart icon and checkout
        // lead to the login screen.
        waitUntil(() -> buying.findViewById(R.id.buying_go_buy_gray).getVisibility() == View.VISIBLE);
        for (int id : new int[]{R.id.buying_image, R.id.buying_go_buy}) {
            click(buying, id);
            assertEquals(LoginActivity.class.getName(), started(buying).getComponent().getClassName());
        }
    }

    @Test
    public void recommendationsListThePopularGoodsAndOpenTheirDetail() throws Exception {
        Intent intent = new Intent().putExtra("shopId", "1").putExtra("classifyId", "1");
        RecommendActivity recommend = open(RecommendActivity.class, intent);
        RecyclerView list = recommend.findViewById(R.id.recommend_recycler);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        View juice = row(list, 3);
        assertEquals("橙汁", text(juice, R.id.recommend_name));
        assertEquals("人气饮品", text(juice, R.id.recommend_description));
        juice.findViewById(R.id.recommend_relative).performClick();
        Intent detail = started(recommend);
        assertEquals(GoodDetilsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("goodId"));
    }

    @Test
    public void aWarehouseListMadeBeforeItsDataShowsNoRows() {
        // Built with a null list, the adapter reports 0 rows instead of failing.
        assertEquals(0, new HomeShopAdapter(open(ShopActivity.class, new Intent()), null).getItemCount());
    }

    @Test
    public void minusOnAGoodOfTwoInTheCartLeavesOneAndACommaLocaleStillShowsTheTotals() throws Exception {
        cartRow("1", "2", "202", "1");
        logIn();
        Locale locale = Locale.getDefault();
        // Germany's locale uses a decimal comma. The finally block restores the previous default,
        // so later tests are not affected even when an assertion fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            BuyingActivity buying = openBuying();
            RecyclerView goods = buying.findViewById(R.id.budyings_recyclerview2);
            waitUntil(() -> goods.getAdapter().getItemCount() == 7 && "￥16.5".equals(text(buying.getWindow().getDecorView(), R.id.buying_money)));
            row(goods, 1).findViewById(R.id.budings_add).performClick();
            Dialog choose = dialogWith(R.id.select_finishi);
            // Adds the 1kg spec of good 2, which already has one cart row of spec 202. The count
            // reaches 2, and minus on the row must leave the cart row with num 1.
            GoodDetailTest.valueButton(choose, "1kg").performClick();
            choose.findViewById(R.id.select_finishi).performClick();
            waitUntil(() -> "2".equals(text(buying.getWindow().getDecorView(), R.id.number_text)));
            row(goods, 1).findViewById(R.id.budings_delete).performClick();
            waitUntil(() -> "1".equals(server.table("carts").get(0).getAsJsonObject().get("num").getAsString()));
            GouWuCheActivity cart = open(GouWuCheActivity.class, new Intent());
            // Under the comma locale, the cart screen's total must still begin with "￥0." with a
            // decimal point.
            assertTrue(text(cart.getWindow().getDecorView(), R.id.gwu_all_money).startsWith("￥0."));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainByTheNext() throws Exception {
        JsonArray goods = server.table("goods");
        for (int i = 0; i < goods.size(); i++) {
            // Marks every good as recommended, so the first page fills with 6 entries.
            goods.get(i).getAsJsonObject().addProperty("recom", true);
        }
        Intent intent = new Intent().putExtra("shopId", "1").putExtra("classifyId", "1");
        RecommendActivity recommend = open(RecommendActivity.class, intent);
        RecyclerView list = recommend.findViewById(R.id.recommend_recycler);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).getAsJsonObject().addProperty("recom", false);
        }
        // With nothing recommended, the next page fails with the empty toast, and the count stays
        // at 6.
        recommend.loadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> "暂无商品信息".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).getAsJsonObject().addProperty("recom", true);
        }
        recommend.loadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Once the goods are recommended again, the next loadMore must bring the list from 6 to
        // 11.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void theGoodsListOfflineSaysTheNetworkIsDown() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network info makes the device look offline, so opening the goods
        // screen shows the net_work string as a toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openBuying();
        assertEquals(app.getString(R.string.net_work), ShadowToast.getTextOfLatestToast());
    }
}
