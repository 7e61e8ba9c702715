/*
 * Robolectric tests of the good detail screen. They cover its labels, pictures and reviews, the
 * footprint it records for a logged-in user, and the spec dialog that adds to the cart. A
 * withdrawn good shows a notice and closes the screen. Adds beyond the spec's stock are refused,
 * and only adds the server accepts are posted on EventBus. openDetail stores shop id 1 before
 * opening, and the opened activity is kept in detail for the shown helper. Footprints are read
 * straight from the server's tracks table, filtered by today's date in yyyy-MM-dd form.
 */
package com.dm.dyd;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.dyd.activity.EvaluateActivity;
import com.dm.dyd.activity.GoodDetilsActivity;
import com.dm.dyd.activity.LoginActivity;
import com.dm.dyd.activity.PhotoViewActivity;
import com.dm.dyd.activity.TureOrderActivity;
import com.dm.dyd.dialog.DialogGoodDetilsMessage;
import com.dm.dyd.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Subscription;


import static com.dm.dyd.GoodsTest.dialogWith;
import static com.dm.dyd.GoodsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GoodDetailTest extends ServerTestCase {
    /**
     * The activity the most recent openDetail call opened. shown and addToCart act on it.
     */
    private GoodDetilsActivity detail;

    private GoodDetilsActivity openDetail(String goodId) {
        SPUtils.getInstance("shop_info").put("shop_id", "1");
        detail = open(GoodDetilsActivity.class, new Intent().putExtra("goodId", goodId));
        return detail;
    }

    private String shown(int id) {
        return text(detail.getWindow().getDecorView(), id);
    }

    /** The good ids of the seeded user's footprints of today. */
    private List<String> footprintsToday() {
        // Formats today in the default time zone, matching the time values stored in the tracks
        // table.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<String> goods = new ArrayList<>();
        for (JsonElement e : server.table("tracks")) {
            JsonObject t = e.getAsJsonObject();
            if ("1".equals(t.get("user_id").getAsString()) && today.equals(t.get("time").getAsString())) {
                goods.add(t.get("good_id").getAsString());
            }
        }
        return goods;
    }

    @Test
    public void detailShowsTheGoodItsPicturesAndReviewsAndLeavesAFootprint() throws Exception {
        logIn();
        openDetail("1");
        waitUntil(() -> "苹果".equals(shown(R.id.gd_shop_name)));
        assertEquals("￥12.5", shown(R.id.gd_money));
        assertEquals("红富士苹果", shown(R.id.gd_good_description));
        assertEquals("已售100件", shown(R.id.gd_sold));
        assertEquals("库存40", shown(R.id.gd_stock));
        assertEquals("3条评价", shown(R.id.gd_assess));
        // A picture counter of "1/2" means the first of two pictures is shown, which matches the
        // two-entry imgList and pager checked below.
        assertEquals("1/2", shown(R.id.text_info));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.gd_recyclerview)).getAdapter().getItemCount());
        // A logged-in view of good 1 records exactly one footprint for today.
        assertEquals(1, footprintsToday().size());

        ViewPager pictures = detail.findViewById(R.id.gd_viewpager);
        pictures.getChildAt(0).performClick();
        Intent photos = started(detail);
        assertEquals(PhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(0, photos.getIntExtra("position", -1));
        assertTrue(photos.getStringArrayListExtra("imgList").get(1).endsWith("/files/good-1-b.png"));
        PhotoViewActivity viewer = open(PhotoViewActivity.class, photos);
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.photo_viewpager)).getAdapter().getCount());

        click(detail, R.id.gd_relative1);
        Intent reviews = started(detail);
        assertEquals(EvaluateActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("1", reviews.getStringExtra("goodId"));
    }

    @Test
    public void withdrawnGoodClosesAndLoggedOutViewsLeaveNoFootprint() throws Exception {
        // Opened without logging in, so no footprint may be written, and adding to the cart leads
        // to the login screen.
        openDetail("2");
        waitUntil(() -> "香蕉".equals(shown(R.id.gd_shop_name)));
        assertTrue(footprintsToday().isEmpty());
        click(detail, R.id.gd_add_gwc);
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());

        // Good 14 is withdrawn. The screen hides its content view and shows a notice, and
        // confirming the notice finishes the activity.
        openDetail("14");
        waitUntil(() -> dialogWith(R.id.tishi_msg) != null);
        Dialog notice = dialogWith(R.id.tishi_msg);
        assertEquals("商品已经下架", ((TextView) notice.findViewById(R.id.tishi_msg)).getText().toString());
        View page = ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.GONE, page.getVisibility());
        notice.findViewById(R.id.tishi_ok).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSpecAndQuantityAddToTheCartAndBuyingSendsTheCartRows() throws Exception {
        logIn();
        openDetail("2");
        waitUntil(() -> detail.findViewById(R.id.gd_add_gwc).isEnabled());
        click(detail, R.id.gd_add_gwc);
        waitUntil(() -> dialogWith(R.id.select_finishi) != null);
        Dialog choose = dialogWith(R.id.select_finishi);
        // Price of the default spec, before any choice. Picking the 1kg value changes it from 15.5
        // to 16.5.
        assertEquals("¥15.5", text(choose.getWindow().getDecorView(), R.id.bsn_money));
        valueButton(choose, "1kg").performClick();
        assertEquals("¥16.5", text(choose.getWindow().getDecorView(), R.id.bsn_money));
        // Raises the quantity from 1 to 2, so the bar total becomes 2 × 16.5 = 33.0 and the cart
        // row stores spec 202 with num 2.
        choose.findViewById(R.id.iv_plus_counts).performClick();
        choose.findViewById(R.id.select_finishi).performClick();
        waitUntil(() -> "2".equals(shown(R.id.dd_number_text)));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("￥33.0", shown(R.id.gd_all_money));
        JsonObject row = server.table("carts").get(0).getAsJsonObject();
        assertEquals("202", row.get("specId").getAsString());
        assertEquals("2", row.get("num").getAsString());

        click(detail, R.id.gd_go_buy);
        Intent order = started(detail);
        assertEquals(TureOrderActivity.class.getName(), order.getComponent().getClassName());
        // Buying passes the id of the new cart row as goodsId, in the same form the confirmation
        // screen reads.
        assertEquals(row.get("id").getAsString(), order.getStringExtra("goodsId"));
    }

    private void addToCart(String quantity) throws Exception {
        click(detail, R.id.gd_add_gwc);
        waitUntil(() -> dialogWith(R.id.select_finishi) != null);
        Dialog choose = dialogWith(R.id.select_finishi);
        ((TextView) choose.findViewById(R.id.tv_counts)).setText(quantity);
        choose.findViewById(R.id.select_finishi).performClick();
    }

    @Test
    public void addingASpecAgainMergesIntoItsRowWithinTheStock() throws Exception {
        logIn();
        openDetail("2");
        waitUntil(() -> detail.findViewById(R.id.gd_add_gwc).isEnabled());
        addToCart("1");
        waitUntil(() -> "1".equals(shown(R.id.dd_number_text)));
        // Adding 2 more of the same spec merges into the existing row, giving 1 + 2 = 3 in a
        // single cart row.
        addToCart("2");
        waitUntil(() -> "3".equals(shown(R.id.dd_number_text)));
        assertEquals(1, server.table("carts").size());
        // A request of 20 more exceeds the spec's stock. It is refused with a toast and the row
        // stays at 3.
        addToCart("20");
        waitUntil(() -> "此商品规格库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", server.table("carts").get(0).getAsJsonObject().get("num").getAsString());
    }

    /** The button of a spec value in the dialog's spec picker. */
    static View valueButton(Dialog dialog, String value) {
        ArrayList<View> found = new ArrayList<>();
        // Searches only inside the spec picker's list and returns the first view whose text
        // matches. A missing value throws IndexOutOfBoundsException.
        dialog.findViewById(R.id.scroll_sku_list).findViewsWithText(found, value, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The cart ids the spec dialog reports as added. */
    public static class Added {
        /**
         * Collects the cart id of each DialogGoodDetilsMessage in the order it arrives. Instances
         * receive events only while registered on EventBus.
         */
        final List<String> cartIds = new ArrayList<>();

        @Subscribe
        public void onAdded(DialogGoodDetilsMessage added) {
            cartIds.add(added.getCartId());
        }
    }

    @Test
    public void onlyAnAddTheServerTookIsReportedWithItsNewCartRow() throws Exception {
        logIn();
        openDetail("2");
        waitUntil(() -> detail.findViewById(R.id.gd_add_gwc).isEnabled());
        Added added = new Added();
        EventBus.getDefault().register(added);
        addToCart("1");
        waitUntil(() -> "1".equals(shown(R.id.dd_number_text)));
        addToCart("22");
        waitUntil(() -> "此商品规格库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // Only the accepted add of 1 is posted, carrying that cart row's id. The refused request
        // of 22 posts nothing.
        assertEquals(Collections.singletonList(server.table("carts").get(0).getAsJsonObject().get("id").getAsString()), added.cartIds);
    }

    @Test
    public void withoutFreshDetailsTheCommentsRowAndAddToCartHoldUpAndLeavingEndsTheTapBuffer() throws Exception {
        logIn();
        // Good 99 does not exist, so the details fail to load. Tapping the reviews row must then
        // start nothing.
        openDetail("99");
        waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(detail, R.id.gd_relative1);
        assertNull(started(detail));

        ActivityController<GoodDetilsActivity> screen = Robolectric.buildActivity(GoodDetilsActivity.class,
                new Intent().putExtra("goodId", "2")).setup();
        GoodDetilsActivity shown = screen.get();
        waitUntil(() -> shown.findViewById(R.id.gd_add_gwc).isEnabled());
        // Removes the second goods row, the good this screen shows, and then calls getGoodDetils
        // again, so the refresh fails with the not-found toast.
        server.table("goods").remove(1);
        ShadowToast.reset();
        shown.getGoodDetils();
        waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Even after that failed refresh, tapping add to cart still opens the spec dialog.
        click(shown, R.id.gd_add_gwc);
        waitUntil(() -> dialogWith(R.id.select_finishi) != null);
        screen.pause().stop().destroy();
        // Reads the private mSubscription field through reflection. After destroy, that
        // subscription must be unsubscribed.
        Field buffer = GoodDetilsActivity.class.getDeclaredField("mSubscription");
        buffer.setAccessible(true);
        assertTrue(((Subscription) buffer.get(shown)).isUnsubscribed());
    }
}
