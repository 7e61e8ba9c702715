/*
 * Robolectric tests of the coupon list screen, with two tabs: usable (0) and expired (1). Each tab
 * is a fragment whose RecyclerView is measured and laid out by hand so its rows exist as child
 * views. Rows are read, tapped and paged through loadMore and refresh, and the main looper is
 * idled so posted work runs. Opened with a couponFull extra, the screen acts as a picker that
 * returns the chosen coupon as an activity result. Opened without one, it is only for browsing.
 */
package com.dm.dyd;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dm.dyd.activity.CouponActivity;
import com.dm.dyd.activity.web.AllServiceWebActivity;
import com.dm.dyd.fragment.CouponFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends ServerTestCase {

    private CouponActivity openCoupons(Intent intent) throws Exception {
        logIn();
        CouponActivity coupons = open(CouponActivity.class, intent);
        // Both tabs load separately, so the helper waits until each shows a real coupon row.
        waitUntil(() -> loaded(coupons, 0) && loaded(coupons, 1));
        return coupons;
    }

    /** The list of a tab (0 usable, 1 expired), laid out. */
    private static RecyclerView list(CouponActivity coupons, int tab) {
        // The fragment list is indexed by tab, which assumes the manager holds exactly the two tab
        // fragments in tab order.
        Fragment page = coupons.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView rv = page.getView().findViewById(R.id.coupon_recycler_view);
        // A zero measure spec is UNSPECIFIED. The fixed 1000×8000 layout that follows is what
        // makes the RecyclerView create child views for its rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 8000);
        return rv;
    }

    private static boolean loaded(CouponActivity coupons, int tab) {
        // The empty placeholder row has no minus text view, so rowText returns null for it. A tab
        // counts as loaded only once a real coupon row is present.
        return list(coupons, tab).getChildCount() > 0 && rowText(coupons, tab, 0, R.id.tv_item_coupon_minus) != null;
    }

    private static String rowText(CouponActivity coupons, int tab, int row, int id) {
        TextView view = list(coupons, tab).getChildAt(row).findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static void tap(CouponActivity coupons, int tab, int row) {
        list(coupons, tab).getChildAt(row).performClick();
        // Idles the main looper so work posted by the click, such as toasts or finishing, happens
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabsListUsableAndExpiredCouponsAPageAtATime() throws Exception {
        // Adds 9 usable coupons on top of the seeded ones, enough for the usable tab to need a
        // second page.
        for (int i = 0; i < 9; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(10 + i));
            c.addProperty("user_id", 1);
            c.addProperty("full", "20.00");
            c.addProperty("minus", "2.00");
            c.addProperty("isUse", 0);
            c.addProperty("overTime", "2099-06-30");
            server.table("coupons").add(c);
        }
        CouponActivity coupons = openCoupons(new Intent());
        TabLayout tabs = coupons.findViewById(R.id.coupon_tab_layout);
        assertEquals("可用", tabs.getTabAt(0).getText().toString());
        assertEquals("已过期", tabs.getTabAt(1).getText().toString());
        assertEquals("￥10", rowText(coupons, 0, 0, R.id.tv_item_coupon_minus));
        assertEquals("满100元可用", rowText(coupons, 0, 0, R.id.tv_item_coupon_full));
        // The first page of the usable tab holds 10 coupons. The next assertions show one more
        // page brings the count to 12.
        assertEquals(10, list(coupons, 0).getAdapter().getItemCount());
        assertEquals(1, list(coupons, 1).getAdapter().getItemCount());
        assertEquals("有效期至：2020-01-01", rowText(coupons, 1, 0, R.id.tv_item_coupon_overTime));

        CouponFragment usable = (CouponFragment) coupons.getSupportFragmentManager().getFragments().get(0);
        usable.loadMore();
        // Advances the main looper's clock by 500 ms after each load request so delayed work runs,
        // then waits for the server's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> list(coupons, 0).getAdapter().getItemCount() == 12);
        usable.loadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A third page has nothing left, which is signalled by this toast.
        waitUntil(() -> "已经到最底部啦".equals(ShadowToast.getTextOfLatestToast()));
        usable.refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Refresh reloads only the first page, so the count falls back from 12 to 10.
        waitUntil(() -> list(coupons, 0).getAdapter().getItemCount() == 10);
    }

    @Test
    public void pickingForAnOrderReturnsOnlyAUsableCouponWithinTheTotal() throws Exception {
        // The order total of 40.50 is passed as couponFull. Tapping the first usable coupon is
        // refused with a toast that it does not meet the condition, while the second one is
        // accepted.
        CouponActivity coupons = openCoupons(new Intent().putExtra("couponFull", "40.50"));
        tap(coupons, 0, 0);
        assertEquals("不符合使用条件", ShadowToast.getTextOfLatestToast());
        tap(coupons, 1, 0);
        assertEquals("优惠券已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());

        tap(coupons, 0, 1);
        assertTrue(coupons.isFinishing());
        // The picker answers with result code 3, matching the request code the confirmation screen
        // uses, plus the minus amount and coupon id.
        assertEquals(3, shadowOf(coupons).getResultCode());
        assertEquals("5", shadowOf(coupons).getResultIntent().getStringExtra("couponMinus"));
        assertEquals("2", shadowOf(coupons).getResultIntent().getStringExtra("couponId"));
    }

    @Test
    public void browsingTapsDoNothingAndTheHelpOpensTheUsageArticle() throws Exception {
        CouponActivity coupons = openCoupons(new Intent());
        tap(coupons, 0, 1);
        assertFalse(coupons.isFinishing());

        click(coupons, R.id.title_right_relative);
        // A one-element array lets the lambda store the started intent where the test can read it
        // afterwards.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = started(coupons)) != null);
        assertEquals(AllServiceWebActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("2", next[0].getStringExtra("webId"));
    }

    @Test
    public void aRecreatedScreenKeepsItsExpiredTabAndARefreshDropsCouponsNoLongerUsable() throws Exception {
        logIn();
        // The controller is kept so the activity can be recreated and later torn down through its
        // lifecycle.
        ActivityController<CouponActivity> controller = Robolectric.buildActivity(CouponActivity.class).setup();
        waitUntil(() -> loaded(controller.get(), 0) && loaded(controller.get(), 1));
        CouponActivity coupons = controller.recreate().get();
        waitUntil(() -> loaded(coupons, 0) && loaded(coupons, 1));
        // After recreation, the expired tab still shows its 2020-01-01 coupon.
        assertEquals("有效期至：2020-01-01", rowText(coupons, 1, 0, R.id.tv_item_coupon_overTime));

        // Marks every coupon as used, so a refresh of the usable tab returns nothing. The tab must
        // then show its empty placeholder row instead of keeping the old coupons.
        for (JsonElement c : server.table("coupons")) {
            c.getAsJsonObject().addProperty("isUse", 1);
        }
        ((CouponFragment) coupons.getSupportFragmentManager().getFragments().get(0)).refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> "暂无优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无优惠券", rowText(coupons, 0, 0, R.id.tv_item_recycler_view_empty));
        controller.pause().stop().destroy();
    }
}
